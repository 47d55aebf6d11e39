/*
 * Shows a fixed contact screen with two actions. The back arrow finishes the screen. A tap on the
 * address line copies that line's current text to the clipboard and confirms with a toast.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 * 联系我们: how to reach the company. Tapping the address copies it.
 */
class RelstionActivity : BaseActivity() {

    override fun getActivityLayout(): Int {
        return R.layout.activity_relstion
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "联系我们"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    /**
     * Empty: the screen's content comes from its layout alone.
     */
    override fun initActivityData() {
    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }
        Click.viewClick(findViewById<TextView>(R.id.relstionMail)).subscribe {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The text is read again at tap time, so whatever the layout shows is what gets
            // copied; "联系我们" is only the clip's label.
            clipboard.setPrimaryClip(ClipData.newPlainText("联系我们", findViewById<TextView>(R.id.relstionMail).text))
            Toast.Tips("已复制")
        }
    }
}
