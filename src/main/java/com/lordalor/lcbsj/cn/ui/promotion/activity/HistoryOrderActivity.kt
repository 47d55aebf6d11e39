/*
 * Shows a two-tab pager, one tab holding a HistoryRemoveFragment and the other a
 * HistoryCancelFragment, under a title bar with a back arrow. initActivityData fills titles and
 * fragment in the same order, so entry i of one labels entry i of the other. It then hands both
 * lists to FragmentAdapter and links the tab strip to the pager. On destroy it posts a
 * ViewRefreshEvent for other subscribers, while openEventBus returns false for this screen itself.
 */
package com.lordalor.lcbsj.cn.ui.promotion.activity

import androidx.fragment.app.Fragment
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.ViewRefreshEvent
import com.lordalor.lcbsj.cn.ui.promotion.fragment.HistoryCancelFragment
import com.lordalor.lcbsj.cn.ui.promotion.fragment.HistoryRemoveFragment
import com.lordalor.lcbsj.cn.ui.property.adapter.FragmentAdapter
import com.lordalor.lcbsj.cn.utils.utils.Click
import kotlinx.android.synthetic.main.activity_history_order.*
import org.greenrobot.eventbus.EventBus

class HistoryOrderActivity : BaseActivity() {
    /**
     * Kept the same length and order as fragment; the adapter pairs a title with a page by index.
     */
    var titles = ArrayList<String>()
    var fragment = ArrayList<Fragment>()
    override fun getActivityLayout(): Int {
        return R.layout.activity_history_order
    }

    override fun setActivityTitle() {
        titleText.text = "历史订单"
        titleLeft.setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        titles.add("下架产品")
        titles.add("取消订单")

        fragment.add(HistoryRemoveFragment())
        fragment.add(HistoryCancelFragment())

        histoty_pager.adapter = FragmentAdapter(supportFragmentManager, fragment, titles)
        // Linked after the adapter is set, because the tab strip builds its tabs from the pager's
        // current adapter.
        histoty_tab.setupWithViewPager(histoty_pager)
        histoty_pager.currentItem = 0
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            finish()
        }
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on every destroy, whether the screen closes by the back arrow or the system back
        // key.
        EventBus.getDefault().post(ViewRefreshEvent())
    }
}
