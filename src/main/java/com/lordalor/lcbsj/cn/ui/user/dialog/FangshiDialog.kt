/*
 * Shows four fixed text options and passes the one the user taps to the FangshiBack given in the
 * constructor. Each TextView is looked up by id in the inflated layout and gets its own click
 * subscription. That subscription reports the text first and then dismisses, so each pick gives
 * the caller one callback.
 */
package com.lordalor.lcbsj.cn.ui.user.dialog

import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.utils.utils.Click

class FangshiDialog(val fangshiBack: FangshiBack) : BaseDialogFragment() {
    override fun setLayoutID(): Int {
        return R.layout.dialog_fangshi
    }

    override fun setLayoutData() {
    }

    override fun clickListener() {
        // requireView() throws unless the fragment's view exists, so this must run after the
        // layout has been inflated.
        Click.viewClick(requireView().findViewById<TextView>(R.id.one)).subscribe {
            fangshiBack.setFangshiText("等额本息")
            dismiss()
        }
        Click.viewClick(requireView().findViewById<TextView>(R.id.two)).subscribe {
            fangshiBack.setFangshiText("等额本金")
            dismiss()
        }
        Click.viewClick(requireView().findViewById<TextView>(R.id.three)).subscribe {
            fangshiBack.setFangshiText("等本等息")
            dismiss()
        }
        Click.viewClick(requireView().findViewById<TextView>(R.id.four)).subscribe {
            fangshiBack.setFangshiText("先息后本")
            dismiss()
        }

    }

    interface FangshiBack{
        fun setFangshiText(type:String)
    }

}
