/*
 * Shows the activity_work_prove layout with a back icon in the title bar that closes the screen.
 * It loads no data and sets no other click handlers.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.activity

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.utils.utils.Click
import kotlinx.android.synthetic.main.activity_work_prove.*

class WorkProveActivity : BaseActivity() {
    override fun getActivityLayout(): Int {
        return R.layout.activity_work_prove
    }

    override fun setActivityTitle() {
        titleLeft.setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {

    }

    override fun openEventBus(): Boolean= false

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            finish()
        }
    }
}
