/*
 * Lists the user's applications in three tabs, and each tab is an ApplyForFragment built with the
 * integer 1, 2 or 3. The titles and fragment lists are filled in matching order, given to
 * FragmentAdapter, and the tab strip is linked to the pager on the first tab. The right-hand title
 * text opens HistoryApplyActivity without finishing this screen, so going back returns here.
 * Destroying the screen posts a ViewRefreshEvent, though this screen itself opts out of the bus.
 */
package com.lordalor.lcbsj.cn.ui.promotion.activity

import androidx.fragment.app.Fragment
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.ViewRefreshEvent
import com.lordalor.lcbsj.cn.ui.promotion.fragment.ApplyForFragment
import com.lordalor.lcbsj.cn.ui.property.adapter.FragmentAdapter
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.utils.Click
import kotlinx.android.synthetic.main.activity_my_applyfor.*
import org.greenrobot.eventbus.EventBus

class MyApplyForActivity : BaseActivity() {
    var titles = ArrayList<String>()
    var fragment = ArrayList<Fragment>()
    override fun setActivityTitle() {
        titleLeft.setImageResource(R.mipmap.ic_left)
        titleText.text = "我的申请"
        titleRightText.text = "历史"
    }

    override fun initActivityData() {
        titles.add("签约")
        titles.add("交易")
        titles.add("完成")


        // The argument is the only thing that tells the three tabs apart; its meaning lies in
        // ApplyForFragment.
        fragment.add(ApplyForFragment(1))
        fragment.add(ApplyForFragment(2))
        fragment.add(ApplyForFragment(3))

        apply_pager.adapter = FragmentAdapter(supportFragmentManager, fragment, titles)
        // Done after the adapter is assigned, because the tabs take their labels from it.
        apply_tab.setupWithViewPager(apply_pager)
        apply_pager.currentItem = 0
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            finish()
        }
        Click.viewClick(titleRightText).subscribe {
            // The screen stays open underneath the history screen.
            ActivityUtils.startActivity(HistoryApplyActivity::class.java)
        }
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_my_applyfor
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sent after super.onDestroy on every exit.
        EventBus.getDefault().post(ViewRefreshEvent())
    }
}
