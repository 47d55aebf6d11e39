/*
 * A two-button confirm dialog built with chained setters. Title, message, button labels and
 * callback are stored in fields and copied to the views in setLayoutData, so changes made after
 * that are not shown. The message can scroll, and each button reports to its own callback method
 * before dismissing.
 */
package com.lordalor.lcbsj.cn.utils.dialog

import android.text.method.ScrollingMovementMethod
import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.utils.utils.Click

class AppTwoDialog : BaseDialogFragment() {
    private var strTitle = ""
    private var strContent = ""
    private var cancelContent = ""
    private var determineContent = ""
    private var callBack: AppToastTwoDialogCall? = null

    override fun setLayoutID(): Int {
        return R.layout.dialog_two
    }

    override fun setLayoutData() {
        // A blank title shows a default, while the message is set as given, even when empty.
        requireView().findViewById<TextView>(R.id.title_text).text= strTitle.ifBlank { "提示" }
        requireView().findViewById<TextView>(R.id.title_content).text= strContent
        // The buttons keep the layout's words unless the caller set their labels.
        if (cancelContent.isNotBlank()) requireView().findViewById<TextView>(R.id.cancel_btn).text= cancelContent
        if (determineContent.isNotBlank()) requireView().findViewById<TextView>(R.id.determine_btn).text= determineContent

        // Lets text beyond the TextView's visible height be scrolled by touch.
        requireView().findViewById<TextView>(R.id.title_content).movementMethod = ScrollingMovementMethod.getInstance()
    }

    /**
     * Each button is wired through Click.viewClick; pressing either one always dismisses, whether
     * or not a callback was set.
     */
    override fun clickListener() {
        Click.viewClick(requireView().findViewById<TextView>(R.id.cancel_btn)).subscribe {
            cancelBtnClick()
        }

        Click.viewClick(requireView().findViewById<TextView>(R.id.determine_btn)).subscribe {
            determineClick()
        }
    }

    /**
     * The callback is invoked first, so it runs while the dialog is still showing.
     */
    private fun determineClick() {
        callBack?.determineClick()
        dismiss()
    }

    private fun cancelBtnClick() {
        callBack?.cancelClick()
        dismiss()
    }

    fun setTitle(str:String): AppTwoDialog {
        this.strTitle = str
        return this
    }

    fun setCall(call: AppToastTwoDialogCall):AppTwoDialog {
        this.callBack = call
        return this
    }

    fun setCancelContent(cancel: String):AppTwoDialog {
        this.cancelContent = cancel
        return this
    }
    fun setDetermineContent(determine: String):AppTwoDialog {
        this.determineContent = determine
        return this
    }

    fun setContent(str: String):AppTwoDialog{
        this.strContent = str
        return this
    }

    interface AppToastTwoDialogCall{
        fun cancelClick()
        fun determineClick()
    }
}
