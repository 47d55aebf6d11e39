/*
 * Offers two fixed text labels and passes the tapped one to the ModeTypeCallBack from the
 * constructor before closing. Its click subscriptions are set up in setLayoutData, and
 * clickListener is left empty, so requireView() there needs the view to exist already.
 */
package com.lordalor.lcbsj.cn.ui.user.dialog

import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.utils.utils.Click

class ModeTypeDialog(val call: ModeTypeCallBack): BaseDialogFragment() {

    override fun setLayoutID(): Int {
        return R.layout.dialog_mode_type
    }

    override fun setLayoutData() {
        Click.viewClick(requireView().findViewById<TextView>(R.id.nianlilv)).subscribe {
            call.ModeTypeText("总价")
            dismiss()
        }
        Click.viewClick(requireView().findViewById<TextView>(R.id.yuelilv)).subscribe {
            call.ModeTypeText("单价和面积")
            dismiss()
        }
    }

    override fun clickListener() {}


    interface ModeTypeCallBack{
        fun ModeTypeText(text:String)
    }

}
