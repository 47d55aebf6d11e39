/*
 * Displays a fixed status screen from the activity_apply_foring layout, with a text title and a
 * back icon; it loads no data, and both the back icon and the applyForBtn button simply close the
 * screen.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.activity

import android.widget.ImageView
import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.utils.utils.Click

class ApplyForIngActivity : BaseActivity() {
    override fun getActivityLayout(): Int {
        return R.layout.activity_apply_foring
    }

    override fun initActivityData() {
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "审核中"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun clickListener() {
        // Neither click does anything beyond finish(), so the user returns to whatever screen is
        // below in the back stack.
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe { finish() }
        Click.viewClick(findViewById<TextView>(R.id.applyForBtn)).subscribe { finish() }
    }

    override fun openEventBus(): Boolean {
        return false
    }
}
