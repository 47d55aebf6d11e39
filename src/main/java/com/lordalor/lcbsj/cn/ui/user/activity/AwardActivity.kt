/*
 * Shows income details as two swipeable pages, each an AwardFragment for the stored company id
 * with a type code of 4 or 5, under tabs tied to the pager. Each fragment receives the same
 * FragmentAdapter, and setTtitle changes a page title through that adapter.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.androidkun.xtablayout.XTabLayout
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.property.adapter.FragmentAdapter
import com.lordalor.lcbsj.cn.ui.user.fragment.AwardFragment
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click

class AwardActivity : BaseActivity() {

    var fragmentAdapter: FragmentAdapter? = null


    override fun setActivityTitle() {
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
        findViewById<TextView>(R.id.titleText).text = "收入明细"
    }

    override fun initActivityData() {
        // The stored company id must be present here, because the non-null assertion throws if it
        // is null.
        val companyId = SpUserInfoGet.companyId!!
        val titles = arrayListOf("推报告收入", "邀合伙人收入")
        val fragments = arrayListOf<Fragment>()
        fragmentAdapter = FragmentAdapter(supportFragmentManager, fragments, titles)
        // The adapter is created before the fragments because each fragment takes it as a
        // constructor argument.
        fragments.add(AwardFragment(companyId, 4, fragmentAdapter!!))
        fragments.add(AwardFragment(companyId, 5, fragmentAdapter!!))
        findViewById<ViewPager>(R.id.awardPager).adapter = fragmentAdapter
        // This runs after the adapter is set so the tab layout can build its tabs from the pager's
        // page titles.
        findViewById<XTabLayout>(R.id.awardLayout).setupWithViewPager(findViewById<ViewPager>(R.id.awardPager))
    }

    fun setTtitle(position: Int, title: String) {
        fragmentAdapter!!.setPageTitle(position, title)
    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }
    }

    override fun getActivityLayout(): Int {
        return R.layout.activitiy_award
    }

    override fun openEventBus(): Boolean {
        return false
    }
}
