/*
 * Static notice shown after an arbitration request: it sets the title and only closes itself, from
 * the title icon or the acknowledge button. On destruction it posts a ViewRefreshEvent on the
 * default EventBus so subscribing screens can refresh, even though openEventBus returns false
 * here.
 */
package com.lordalor.lcbsj.cn.ui.promotion.activity

import android.widget.ImageView
import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.ViewRefreshEvent
import com.lordalor.lcbsj.cn.utils.utils.Click
import org.greenrobot.eventbus.EventBus

class ArbitrationOkActivity : BaseActivity() {
    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "申请仲裁"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {

    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe { finish() }
        Click.viewClick(findViewById<TextView>(R.id.know_btn)).subscribe { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(ViewRefreshEvent())
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_arbitration_ok
    }
}
