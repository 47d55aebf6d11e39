/*
 * A single-button notice dialog set up with chained setters before it is shown. The stored values
 * reach the views only in setLayoutData, where a blank title or button text falls back to a
 * default. Pressing the button notifies the optional callback and then dismisses.
 */
package com.lordalor.lcbsj.cn.utils.dialog

import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.utils.utils.Click

class AppToastDialog : BaseDialogFragment() {
    private var strTitle = ""
    private var strContent = ""
    private var btnText = ""
    private var callBack: AppToastDialogCall? = null

    override fun setLayoutID(): Int {
        return R.layout.dialog_app_toast
    }

    /**
     * requireView throws if this runs before the fragment's view exists.
     */
    override fun setLayoutData() {
        requireView().findViewById<TextView>(R.id.title_text).text= strTitle.ifBlank { "提示" }
        requireView().findViewById<TextView>(R.id.cancel_btn).text= btnText.ifBlank { "确定" }
        requireView().findViewById<TextView>(R.id.title_content).text= strContent
    }

    override fun clickListener() {
        // The callback runs before dismiss; with no callback the button only dismisses.
        Click.viewClick(requireView().findViewById<TextView>(R.id.cancel_btn)).subscribe {
            callBack?.dialogBtnClick()
            dismiss()
        }
    }

     fun setBtnContent(str:String): AppToastDialog {
        this.btnText = str
        return this
    }

    fun setTitle(str:String): AppToastDialog {
        this.strTitle = str
        return this
    }

    fun setCall(call: AppToastDialogCall):AppToastDialog {
        this.callBack = call
        return this
    }

     fun setContent(str: String):AppToastDialog{
        this.strContent = str
        return this
    }

    interface AppToastDialogCall{
        fun dialogBtnClick()
    }
}
