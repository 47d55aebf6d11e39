/*
 * Asks for confirmation: the no button only closes the dialog, while the ok button runs the
 * DelCallBack and then closes it.
 */
package com.lordalor.lcbsj.cn.ui.discover.dialog

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.utils.utils.Click
import kotlinx.android.synthetic.main.dialog_del.*

class DelDialog(val del: DelCallBack) : BaseDialogFragment() {
    override fun clickListener() {
        Click.viewClick(noBtn).subscribe {
            dismiss()
        }
        Click.viewClick(okBtn).subscribe {
            // The callback runs before dismiss, so its work starts while the dialog is still
            // attached.
            del.DelData()
            dismiss()
        }
    }

    override fun setLayoutData() {
    }

    override fun setLayoutID(): Int  = R.layout.dialog_del

    interface DelCallBack{
        fun DelData()
    }
}
