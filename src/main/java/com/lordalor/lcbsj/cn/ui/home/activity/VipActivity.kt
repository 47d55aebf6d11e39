/*
 * Static VIP screen that only sets its title and wires the back arrow to finish. It loads no data
 * and opts out of EventBus.
 */
package com.lordalor.lcbsj.cn.ui.home.activity

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.utils.utils.Click
import kotlinx.android.synthetic.main.activity_vip.*

class VipActivity : BaseActivity() {
    override fun getActivityLayout(): Int {
        return R.layout.activity_vip
    }

    override fun setActivityTitle() {
        titleText.text = "VIP专享"
        titleLeft.setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {

    }

    override fun openEventBus(): Boolean {
        // No @Subscribe handlers here, so no events are needed.
        return false
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe { finish() }
    }

}
