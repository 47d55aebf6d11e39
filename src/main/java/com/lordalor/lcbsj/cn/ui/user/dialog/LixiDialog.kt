/*
 * Offers two fixed text labels and passes the tapped one to the LixiCallBack from the constructor.
 * The callback runs before dismiss(), so the caller receives the choice even though the dialog
 * then closes itself.
 */
package com.lordalor.lcbsj.cn.ui.user.dialog

import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.utils.utils.Click

class LixiDialog(val call: LixiCallBack): BaseDialogFragment() {

    override fun setLayoutID(): Int {
        return R.layout.dialog_lixi
    }

    override fun setLayoutData() {}

    override fun clickListener() {
        Click.viewClick(requireView().findViewById<TextView>(R.id.nianlilv)).subscribe {
            call.LixiText("年利率")
            dismiss()
        }
        Click.viewClick(requireView().findViewById<TextView>(R.id.yuelilv)).subscribe {
            call.LixiText("月利率")
            dismiss()
        }
    }


    interface LixiCallBack{
        fun LixiText(text:String)
    }

}
