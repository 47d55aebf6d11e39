/*
 * Asks about location use and broadcasts the answer. Each button closes the dialog and then posts
 * a LocationEvent on the default EventBus, false for cancel and true for confirm, so subscribers
 * need no reference to the dialog.
 */
package com.lordalor.lcbsj.cn.ui.user.dialog

import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.event.LocationEvent
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import com.lordalor.lcbsj.cn.utils.utils.Click
import org.greenrobot.eventbus.EventBus

class LocationDialog:BaseDialogFragment() {


    override fun setLayoutID(): Int {
        return R.layout.dialog_location
    }

    override fun setLayoutData() {
        // The flag is stored as true as soon as the layout data is set, whichever button is
        // pressed later.
        SpUserInfoPut.putLocation(true)
    }

    override fun clickListener() {
        Click.viewClick(requireView().findViewById<TextView>(R.id.cancelBtn)).subscribe {
            dismiss()
            EventBus.getDefault().post(LocationEvent(false))
        }
        Click.viewClick(requireView().findViewById<TextView>(R.id.affirmBtn)).subscribe {
            dismiss()
            EventBus.getDefault().post(LocationEvent(true))
        }
    }

}
