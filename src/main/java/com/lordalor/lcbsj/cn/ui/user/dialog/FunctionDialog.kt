/*
 * Asks for confirmation. Confirming opens the system location source settings screen and
 * cancelling only closes the dialog.
 */
package com.lordalor.lcbsj.cn.ui.user.dialog

import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.utils.utils.Click

class FunctionDialog:BaseDialogFragment(){


    override fun setLayoutID(): Int {
        return R.layout.dialog_function
    }

    override fun setLayoutData() {

    }

    override fun clickListener() {
        Click.viewClick(requireView().findViewById<TextView>(R.id.quxiao)).subscribe {
            dismiss()
        }
        Click.viewClick(requireView().findViewById<TextView>(R.id.okBtn)).subscribe {
            // The settings screen is launched with request code 10000 before dismiss(), so the
            // dialog closes while that screen opens.
            startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),10000)
            dismiss()
        }
    }

}
