/*
 * Shows a fixed layout with nothing to fill in; its only behaviour is that tapping over dismisses
 * the dialog.
 */
package com.lordalor.lcbsj.cn.ui.user.dialog

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.utils.utils.Click
import kotlinx.android.synthetic.main.dialog_packet_seal.*

class PacketSealDialog:BaseDialogFragment(){

    override fun setLayoutID(): Int = R.layout.dialog_packet_seal

    override fun setLayoutData() {

    }

    override fun clickListener() {
        Click.viewClick(over).subscribe {
            dismiss()
        }
    }
}
