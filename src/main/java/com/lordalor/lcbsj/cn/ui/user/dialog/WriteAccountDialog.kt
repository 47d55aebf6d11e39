/*
 * Asks the user to confirm. Cancel only dismisses, while affirm calls the caller's
 * WriteAccountCallBack first and then dismisses, so the caller's action starts while the dialog is
 * still showing.
 */
package com.lordalor.lcbsj.cn.ui.user.dialog

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.utils.utils.Click

class WriteAccountDialog(call: WriteAccountCallBack): BaseDialogFragment() {

    val call = call

    override fun setLayoutID(): Int {
        return R.layout.dialog_write_account
    }

    override fun setLayoutData() {
    }

    override fun clickListener() {
        Click.viewClick(requireView().findViewById(R.id.cancel_btn)).subscribe({
            dismiss()
        })

        Click.viewClick(requireView().findViewById(R.id.affirm_btn)).subscribe({
            call.callBack()
            dismiss()
        })

    }

    /**
     * Implemented by whoever opens the dialog. callBack is its only hook and carries no data.
     */
    interface WriteAccountCallBack{
        fun callBack()
    }
}
