/*
 * Shows the user's products in four tabs, each backed by a different fragment class, in the same
 * pattern as MyApplyForActivity. titles and fragment are appended in matching order so
 * FragmentAdapter can pair them by index. The tab strip is linked and the first tab is selected.
 * The back arrow finishes the screen, and the right-hand title text opens HistoryOrderActivity on
 * top of it. IssueOkActivity opens this screen from each of its exits, and this screen posts a
 * ViewRefreshEvent when destroyed.
 */
package com.lordalor.lcbsj.cn.ui.promotion.activity

import androidx.fragment.app.Fragment
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.ViewRefreshEvent
import com.lordalor.lcbsj.cn.ui.promotion.fragment.ProductFourFragment
import com.lordalor.lcbsj.cn.ui.promotion.fragment.ProductOneFragment
import com.lordalor.lcbsj.cn.ui.promotion.fragment.ProductThreeFragment
import com.lordalor.lcbsj.cn.ui.promotion.fragment.ProductTwoFragment
import com.lordalor.lcbsj.cn.ui.property.adapter.FragmentAdapter
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.utils.Click
import kotlinx.android.synthetic.main.activity_my_product.*
import org.greenrobot.eventbus.EventBus

class MyProductActivity : BaseActivity() {
    /**
     * Must stay index-aligned with fragment; adding a tab means adding to both lists at the same
     * position.
     */
    var titles = ArrayList<String>()
    var fragment = ArrayList<Fragment>()
    override fun setActivityTitle() {
        titleLeft.setImageResource(R.mipmap.ic_left)
        titleText.text = "我的产品"
        titleRightText.text = "历史"
    }

    override fun initActivityData() {
        titles.add("发布")
        titles.add("签约")
        titles.add("交易")
        titles.add("完成")

        fragment.add(ProductOneFragment())
        fragment.add(ProductTwoFragment())
        fragment.add(ProductThreeFragment())
        fragment.add(ProductFourFragment())


        // supportFragmentManager is given to the adapter, so the pages are managed by this
        // activity and not by a parent fragment.
        product_pager.adapter = FragmentAdapter(supportFragmentManager, fragment, titles)
        product_tab.setupWithViewPager(product_pager)
        product_pager.currentItem = 0
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            finish()
        }
        Click.viewClick(titleRightText).subscribe {
            // HistoryOrderActivity posts its own ViewRefreshEvent when it closes and returns
            // control here.
            ActivityUtils.startActivity(HistoryOrderActivity::class.java)
        }
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_my_product
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted after the base class teardown so that listening screens can reload.
        EventBus.getDefault().post(ViewRefreshEvent())
    }
}
