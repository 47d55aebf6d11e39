/*
 * Result screen for a withdrawal, switched by the boolean "type" extra between a success layout
 * and a failure layout, each with its own title, icon and message. Both the back arrow and the
 * return button close the screen, and after a success they also finish EmbodyActivity so that
 * screen leaves the back stack too.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.widget.ImageView
import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.utils.Click

class WithdrawActivity : BaseActivity() {

    /**
     * True means success; a missing extra reads as false, so the failure layout is shown.
     */
    private var type = false

    override fun setActivityTitle() {
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun getActivityLayout() = R.layout.activity_withdraw

    override fun openEventBus() = false

    override fun initActivityData() {
        type = intent.getBooleanExtra("type", false)
        if (type) {
            findViewById<TextView>(R.id.titleText).text = "提现成功"
            findViewById<ImageView>(R.id.withdraw_).setImageResource(R.mipmap.ic_pay_yes)
            findViewById<TextView>(R.id.withdraw_text).text = "提现成功"

        } else {
            findViewById<TextView>(R.id.titleText).text = "提现失败"
            findViewById<ImageView>(R.id.withdraw_).setImageResource(R.mipmap.ic_dialog_overs)
            findViewById<TextView>(R.id.withdraw_text).text = "提现失败"

        }

    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            if (type) {
                // Only after success is EmbodyActivity closed as well; on failure it stays open
                // and the user lands back on it.
                ActivityUtils.finishActivity(EmbodyActivity::class.java)
            }
            finish()
        }
        Click.viewClick(findViewById<TextView>(R.id.payOkReturn)).subscribe {
            if (type) {
                ActivityUtils.finishActivity(EmbodyActivity::class.java)
            }
            finish()
        }
    }
}
