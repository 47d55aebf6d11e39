/*
 * Sets TextView text whose second part is a coloured, un-underlined clickable link that passes
 * taps to the ClickableSpa given to the constructor.
 */
package com.lordalor.lcbsj.cn.utils.utils

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

/*
* 富文本工具类
* */
class TextViewUtils(val clickablespan: ClickableSpa) {

    interface ClickableSpa {
        fun onClick(widget: View)
    }

    fun setHyperlinkText(textView: TextView, textOne: String, textTwo: String, color: String) {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(textOne + textTwo)
        // Both spans cover only the second string: with a 9-character textOne and a 5-character
        // textTwo they run from index 9 to 14. Color.parseColor throws on a colour string it
        // cannot parse.
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickablespan.onClick(widget)
            }

            // Not calling super leaves out the default link colour, so the colour comes only from
            // the ForegroundColorSpan.
            override fun updateDrawState(ds: TextPaint) {
                //去掉下划线
                ds.setUnderlineText(false)
            }
        }, textOne.length, (textOne + textTwo).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannableStringBuilder
        spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor(color)), textOne.length, (textOne + textTwo).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //响应链接事件时必须步骤
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = spannableStringBuilder
    }


}
