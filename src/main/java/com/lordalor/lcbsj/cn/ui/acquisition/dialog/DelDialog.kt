/*
 * Asks to confirm a deletion. The dismiss button only closes the dialog, while the out button
 * closes it and then invokes the constructor's callback.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.dialog

import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.utils.utils.Click

class DelDialog(val call: DelCallBack) : BaseDialogFragment() {
    override fun setLayoutID(): Int {
        return R.layout.dialog_delete_message
    }

    override fun setLayoutData() {
    }

    override fun clickListener() {
        Click.viewClick(view!!.findViewById<TextView>(R.id.dismissBtn)).subscribe {
            dismiss()
        }
        // Dismisses before calling back, so the callback runs while the dialog is already closing.
        Click.viewClick(view!!.findViewById<TextView>(R.id.outBtn)).subscribe {
            dismiss()
            call.delCallBack()
        }
    }

    interface DelCallBack {
        fun delCallBack()
    }
}
