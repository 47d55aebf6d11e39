/*
 * Offers two shortcuts, and each dismisses the dialog right after starting navigation. One opens
 * the packet list screen through intentUtils. The other opens the shell screen, passing 0.0 as its
 * argument.
 */
package com.lordalor.lcbsj.cn.ui.user.dialog

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.Click

class RightDialog():BaseDialogFragment() {

    override fun setLayoutID(): Int {
        return R.layout.dialog_right
    }

    override fun setLayoutData() {
    }

    override fun clickListener() {
        Click.viewClick(requireView().findViewById(R.id.hongbao)).subscribe({
            intentUtils.intentPacketListActivity()
            dismiss()
        })

        Click.viewClick(requireView().findViewById(R.id.beikeBtn)).subscribe({
            intentUtils.intentMyShellActivity(0.0)
            dismiss()
        })
    }
}
