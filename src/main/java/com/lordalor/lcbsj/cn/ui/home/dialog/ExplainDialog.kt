/*
 * Dialog with a close icon and a confirm button; confirm calls the Explain callback given at
 * construction and then dismisses, while close only dismisses.
 */
package com.lordalor.lcbsj.cn.ui.home.dialog

import android.widget.ImageView
import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.utils.utils.Click

class ExplainDialog(val explain: Explain) : BaseDialogFragment() {
    override fun setLayoutID(): Int {
        return R.layout.dialog_ecplain
    }

    override fun setLayoutData() {
    }

    override fun clickListener() {
        Click.viewClick(requireView().findViewById<ImageView>(R.id.ecplainOver)).subscribe{
            this.dismiss()
        }
        Click.viewClick(requireView().findViewById<TextView>(R.id.ecplainBtn)).subscribe{
            // The callback runs before dismiss, while the dialog is still showing.
            explain.setExplainClick()
            this.dismiss()
        }
    }

    interface Explain {
        fun setExplainClick()
    }
}
