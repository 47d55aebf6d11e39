/*
 * Shows the activity_disagree layout with no event bus and no data to load, and closes itself when
 * the title bar's left image is tapped.
 */
package com.lordalor.lcbsj.cn.ui.home.activity

import android.widget.ImageView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.utils.utils.Click

class DisagreeActivity: BaseActivity() {
    override fun openEventBus(): Boolean {
        return  false
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_disagree
    }

    override fun initActivityData() {
    }

    override fun setActivityTitle() {
        // The title's back image is wired here, not in clickListener, which stays empty.
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }
    }

    override fun clickListener() {
    }
}
