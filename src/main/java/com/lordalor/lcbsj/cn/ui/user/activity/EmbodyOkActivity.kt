/*
 * Shows a fixed confirmation screen for a reward withdrawal. It sets the title bar's text and back
 * icon, uses no event bus and loads no data, and both the confirm button and the back icon just
 * close the screen.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.widget.ImageView
import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.utils.utils.Click

class EmbodyOkActivity :BaseActivity(){
    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "奖励金提现"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_embody_ok
    }

    /**
     * Nothing to load, because the screen is static.
     */
    override fun initActivityData() {
    }

    override fun clickListener() {
        Click.viewClick(findViewById<TextView>(R.id.ok)).subscribe { finish() }

        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe { finish() }
    }

}
