/*
 * Works as a help-center menu. Opening it records one Umeng analytics event. Each row click then
 * does one of three things: closes the screen, opens the relation screen through intentUtils, or
 * logs its own event and opens an in-app browser page with a title.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.widget.ImageView
import android.widget.TextView
import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.Click

class HelpActivity : BaseActivity() {

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "帮助中心"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_help
    }

    override fun initActivityData() {
        // This visit event is separate from the per-row events below, so page visits and row taps
        // are counted apart.
        MobclickAgent.onEvent(this, "000000019", "帮助中心");
    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }

        Click.viewClick(findViewById<TextView>(R.id.userRelstion)).subscribe {
            intentUtils.intentRelstionActivity()
        }

        // Both browser rows follow the same pattern: log an event named after the row, then pass
        // that same title and a page address to intentUtils.startBrowserActivity.
        Click.viewClick(findViewById<TextView>(R.id.newzhilan)).subscribe {
            MobclickAgent.onEvent(this, "000000027", "新手指南");
            intentUtils.startBrowserActivity("新手指南", "https://app.example/bizUser/beginnersGuide")
        }

        Click.viewClick(findViewById<TextView>(R.id.userFAQ)).subscribe {
            MobclickAgent.onEvent(this, "000000028", "常见问题");
            intentUtils.startBrowserActivity("常见问题", "https://app.example/user/questionsAndAnswers")
        }
    }


}
