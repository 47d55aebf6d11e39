/*
 * A menu screen whose three buttons each open a calculator or credit screen through intentUtils.
 * The back arrow closes it.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.Click
import kotlinx.android.synthetic.main.activity_tool.*

class ToolActivity : BaseActivity() {
    // Left empty because this screen has no data to load.
    override fun initActivityData() {

    }

    // Returning false means this screen is not registered for EventBus.
    override fun openEventBus(): Boolean {
        return false
    }

    override fun getActivityLayout() = R.layout.activity_tool

    override fun setActivityTitle() {
        titleText.text = "工具"
        titleLeft.setImageResource(R.mipmap.ic_left)
    }

    // Each button press only starts another activity, so this screen keeps no state.
    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            finish()
        }
        Click.viewClick(fangdaiBtn).subscribe {
            intentUtils.intentCalculatorActivity()
        }
        Click.viewClick(xinyongBtn).subscribe {
            intentUtils.intentCreditActivity()
        }
        Click.viewClick(creditMap).subscribe {
            intentUtils.intentCreditMapActivity()
        }
    }
}
