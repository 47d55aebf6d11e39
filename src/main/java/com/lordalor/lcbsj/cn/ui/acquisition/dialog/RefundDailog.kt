/*
 * Yes/no dialog for refunds. The yes button calls back through the constructor's callback and then
 * dismisses, while the no button only dismisses.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.dialog

import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.utils.utils.Click

class RefundDailog(val call: RefundCallBack) : BaseDialogFragment() {
    override fun setLayoutID(): Int {
        return R.layout.dialog_refund
    }

    override fun setLayoutData() {
    }

    override fun clickListener() {
        // The callback runs before dismiss here, the reverse of DelDialog's order.
        Click.viewClick(view!!.findViewById<TextView>(R.id.refundYesBtn)).subscribe {
            call.getRefundYesBtn()
            dismiss()
        }
        Click.viewClick(view!!.findViewById<TextView>(R.id.refundNoBtn)).subscribe {
            dismiss()
        }
    }

    interface RefundCallBack {
        fun getRefundYesBtn()
    }
}
