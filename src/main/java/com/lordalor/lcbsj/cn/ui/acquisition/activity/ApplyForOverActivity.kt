/*
 * Displays a message passed in through the launching intent and lets the user leave. When the
 * intent's "type" extra is 1, the foreverBtn label changes and pressing it posts an AnewEvent on
 * the default EventBus before closing. For any other type, that button only closes.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.activity

import android.widget.ImageView
import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.AnewEvent
import com.lordalor.lcbsj.cn.utils.utils.Click
import org.greenrobot.eventbus.EventBus

class ApplyForOverActivity : BaseActivity() {
    /**
     * Read from the intent on first use; a missing extra yields 0, which acts like any value other
     * than 1.
     */
    private val type: Int by lazy { intent.getIntExtra("type", 0) }
    /**
     * Null when the extra is absent, in which case the TextView shows no text.
     */
    private val content: String? by lazy { intent.getStringExtra("content") }

    override fun getActivityLayout(): Int {
        return R.layout.activity_apply_forover
    }

    override fun initActivityData() {
        findViewById<TextView>(R.id.contentView).text = content
        if (type == 1) {
            findViewById<TextView>(R.id.foreverBtn).text = "重新申请"
        }
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "申请"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe { finish() }
        Click.viewClick(findViewById<TextView>(R.id.foreverBtn)).subscribe {
            // The event is posted before finish(), so subscribers are told about it while this
            // screen is still closing.
            if (type == 1) {
                EventBus.getDefault().post(AnewEvent())
            }
            finish()
        }
    }

    override fun openEventBus(): Boolean {
        return false
    }
}
