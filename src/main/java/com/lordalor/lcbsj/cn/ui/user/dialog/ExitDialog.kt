package com.lordalor.lcbsj.cn.ui.user.dialog

import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.utils.utils.Click

/**
 * Asks before logging out. The dialog only asks: what logging out does is the Exit it is given.
 */
class ExitDialog(val exit: Exit) : BaseDialogFragment() {

    override fun setLayoutID(): Int {
        return R.layout.dialog_exit
    }

    override fun setLayoutData() {
    }

    override fun clickListener() {
        Click.viewClick(requireView().findViewById<TextView>(R.id.exitOver)).subscribe {
            dismiss()
        }
        // Dismissed first, since OkExit finishes every screen.
        Click.viewClick(requireView().findViewById<TextView>(R.id.exitOK)).subscribe {
            dismiss()
            exit.OkExit()
        }
    }

    interface Exit {
        fun OkExit()
    }
}
