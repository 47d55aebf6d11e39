/*
 * Shows a consent dialog whose text links to the user agreement and privacy agreement pages, and
 * passes the user's choice to the callback given in the constructor. setLayoutData builds the
 * title and the linked text. clickListener makes each button dismiss the dialog and then report
 * false or true.
 */
package com.lordalor.lcbsj.cn.ui.login

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.utilcode.AppUtils
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.intentUtils

class AgreementDialog(val call: AgreementDialogCallBack) : BaseDialogFragment() {

    override fun setLayoutData() {
        // Back presses and outside taps can't close the dialog, so the user leaves it through the
        // two buttons.
        isCancelable = false

        view!!.findViewById<TextView>(R.id.appName).text =
            "欢迎使用" + AppUtils.getAppName() + "APP"

        val s =
            "在你使用" + AppUtils.getAppName() + "前，"

        val string =
            SpannableString("${s}请你认真阅读并了解《用户协议》和《隐私协议》，点击同意即表示你已阅读并同意全部条款。")
        // Span offsets count from the end of prefix s: positions 9 to 14 of the fixed sentence are
        // 《用户协议》 with its brackets, and the end index 15 is exclusive. Rewording either string
        // shifts these offsets.
        string.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                intentUtils.intentHtmlActivity("用户协议", "https://agreements.example/web/bizReadUserProtocol")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Turns off the underline that super applies, keeping only the blue color.
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#51A7FF")
            }
        }, s.length + 9, s.length + 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Positions 16 to 21 after s are 《隐私协议》, brackets included.
        string.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                intentUtils.intentHtmlActivity("隐私协议", "https://agreements.example/web/jgsPrivacy")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#51A7FF")
            }
        }, s.length + 16, s.length + 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, taps would not reach the spans' onClick.
        view!!.findViewById<TextView>(R.id.contexts).movementMethod = LinkMovementMethod.getInstance()
        view!!.findViewById<TextView>(R.id.contexts).text = string

    }

    override fun clickListener() {
        Click.viewClick(view!!.findViewById<TextView>(R.id.clickNo)).subscribe {
            dismiss()
            call.AgreementDialogClick(false)
        }
        Click.viewClick(view!!.findViewById<TextView>(R.id.clickOk)).subscribe {
            dismiss()
            call.AgreementDialogClick(true)
        }
    }

    override fun setLayoutID(): Int {
        return R.layout.dialog_agreements
    }

    interface AgreementDialogCallBack {
        fun AgreementDialogClick(type: Boolean)
    }

}
