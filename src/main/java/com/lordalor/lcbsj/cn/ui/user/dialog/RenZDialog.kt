package com.lordalor.lcbsj.cn.ui.user.dialog

import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.event.RenZEvent
import com.lordalor.lcbsj.cn.utils.utils.Click
import org.greenrobot.eventbus.EventBus

class RenZDialog():BaseDialogFragment() {
    override fun setLayoutID(): Int {
        return R.layout.dialog_renz
    }

    override fun setLayoutData() {

    }

    override fun clickListener() {
        // Subscribers can tell the two buttons apart only by type. overBtn sends 1 and okBtn sends 2,
        // and each posts before dismissing.
        Click.viewClick(requireView().findViewById<TextView>(R.id.overBtn)).subscribe({
            EventBus.getDefault().post(RenZEvent(type = 1))
            dismiss()
        })

        Click.viewClick(requireView().findViewById<TextView>(R.id.okBtn)).subscribe({
            EventBus.getDefault().post(RenZEvent(type = 2))
            dismiss()
        })
    }
}
