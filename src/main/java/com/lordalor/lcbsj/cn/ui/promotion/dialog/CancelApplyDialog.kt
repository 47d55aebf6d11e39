/*
 * Collects a cancellation reason and hands it to the CancelApplyCallBack given at construction.
 * Cancel only dismisses the dialog. Confirm trims the input and stops with a tip if nothing is
 * left. Otherwise it passes the text to call.context without dismissing, so closing after success
 * is left to the callback.
 */
package com.lordalor.lcbsj.cn.ui.promotion.dialog

import android.widget.EditText
import android.widget.TextView

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast

//取消申请
class CancelApplyDialog(val call:CancelApplyCallBack): BaseDialogFragment() {

    override fun setLayoutData() {

    }

    override fun setLayoutID() = R.layout.dialog_cancel_applu

    override fun clickListener() {
        Click.viewClick(requireView().findViewById<TextView>(R.id.cancel_btn)).subscribe {
            dismiss()
        }
        Click.viewClick(requireView().findViewById<TextView>(R.id.affirm_btn)).subscribe {
            // The text is trimmed before the blank check, so input made only of spaces is
            // rejected.
            if (requireView().findViewById<EditText>(R.id.context_text).text.trim().toString().isBlank()){
                Toast.Tips("请输入取消原因")
                return@subscribe
            }
            call.context(requireView().findViewById<EditText>(R.id.context_text).text.trim().toString())
        }
    }

    /**
     * It receives the trimmed reason, which is never blank.
     */
    interface CancelApplyCallBack{
        fun context(reason:String)
    }


}
