/*
 * A static result screen titled "报告查询" whose content comes entirely from its layout.
 * initActivityData loads nothing, and the only behaviour is a back arrow that closes the screen.
 */
package com.lordalor.lcbsj.cn.ui.home.activity

import android.widget.ImageView
import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.utils.utils.Click

class PayResultActivity : BaseActivity() {

    override fun openEventBus(): Boolean {
        return false
    }

    override fun initActivityData() {

    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_pay_result
    }

    override fun setActivityTitle() {
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
        findViewById<TextView>(R.id.titleText).text = "报告查询"
    }

    /**
     * Subscribes to clicks on the title's left arrow, and each click finishes this activity.
     */
    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            this.finish()
        }
    }

}
