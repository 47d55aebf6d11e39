/*
 * Shows a three-button dialog and reports the choice through the constructor's callback: 1 for the
 * camera button, 2 for the image button, nothing for the cancel button. Each button dismisses the
 * dialog.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.dialog

import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.utils.utils.Click

class CameraOrImageDialog(val call: CameraOrImageCallBack) : BaseDialogFragment() {
    override fun setLayoutID(): Int {
        return R.layout.dialog_cameraorimage
    }

    override fun setLayoutData() {
    }

    override fun clickListener() {
        // view!! throws if this runs before the layout view exists, so listeners can only be wired
        // after creation.
        Click.viewClick(view!!.findViewById<TextView>(R.id.cameraBtn)).subscribe {
            call.CameraOrImage(1)
            dismiss()
        }
        Click.viewClick(view!!.findViewById<TextView>(R.id.imageBtn)).subscribe {
            call.CameraOrImage(2)
            dismiss()
        }
        Click.viewClick(view!!.findViewById<TextView>(R.id.overBtn)).subscribe {
            dismiss()
        }
    }

    interface CameraOrImageCallBack {
        fun CameraOrImage(flage: Int)
    }
}
