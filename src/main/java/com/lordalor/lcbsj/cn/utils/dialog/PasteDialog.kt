/*
 * Shows a small borderless popup over the lower part of a given view, offering a paste action.
 * Each time it starts, it reads the anchor's window position and places the dialog's top-left
 * corner there, shifted down by part of the anchor's height. Tapping the text runs onPasteClick
 * and closes the dialog.
 */
package com.lordalor.lcbsj.cn.utils.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lordalor.lcbsj.cn.R

class PasteDialog(context: Context, private val view: View) : Dialog(context) {

    var onPasteClick: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_paste)
    }

    override fun onStart() {
        super.onStart()
        val location = IntArray(2)
        view.getLocationInWindow(location)

        // 获取窗口
        val window: Window? = this.window
        window?.let {
            // 设置窗口属性
            it.setDimAmount(0.2f)
            val layoutParams = it.attributes.apply {
                x = location[0]
                // For example, an anchor at y=400 that is 100 px tall puts the dialog's top at 400
                // + 65 = 465.
                y = location[1] + (view.height * 0.65).toInt()
            }
            it.attributes = layoutParams
            // START|TOP gravity makes x and y offsets from the window's top-left corner rather
            // than from its centre.
            it.setGravity(Gravity.START or Gravity.TOP)

            // 设置窗口背景颜色为透明
            val decorView = it.decorView
            val backgroundColor = ContextCompat.getColor(decorView.context, android.R.color.transparent)
            decorView.setBackgroundColor(backgroundColor)

            // 设置内边距为0
            decorView.setPadding(0, 0, 0, 0)
        }

        findViewById<TextView>(R.id.text).setOnClickListener {
            onPasteClick?.invoke()
            dismiss()
        }
    }
}
