/*
 * Shows two report fragments in a ViewPager with tabs. On start it selects the tab whose index
 * comes from the "number" extra, which defaults to 0. setTabNum is an EventBus subscriber, and
 * openEventBus returns true for it. Whenever a ReportEvent arrives, it switches to the second tab.
 * Tapping the title's left icon closes the screen.
 */
package com.lordalor.lcbsj.cn.ui.report

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.androidkun.xtablayout.XTabLayout
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.ReportEvent
import com.lordalor.lcbsj.cn.ui.home.fragment.ReportOneFragment
import com.lordalor.lcbsj.cn.ui.home.fragment.ReportTwoFragment
import com.lordalor.lcbsj.cn.ui.property.adapter.FragmentAdapter
import com.lordalor.lcbsj.cn.utils.utils.Click
import org.greenrobot.eventbus.Subscribe

class ReportActivity : BaseActivity() {
    var titles = ArrayList<String>()
    var fragment = ArrayList<Fragment>()
    private val reportOneFragment:ReportOneFragment = ReportOneFragment()
    private val reportTwoFragment:ReportTwoFragment = ReportTwoFragment()
    /**
     * This is lazy because the activity's intent can only be read after creation, not while the
     * fields are being built. An index with no tab makes getTabAt return null, so no tab is
     * selected.
     */
    private val type by lazy { intent.getIntExtra("number",0) }
    override fun getActivityLayout(): Int {
        return R.layout.fragment_report
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "我的报告"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        // Clearing both lists first keeps repeated calls from adding duplicate titles and pages.
        titles.clear()
        fragment.clear()
        titles.add("生效中报告")
        titles.add("已完成报告")
        val pageAdapter = FragmentAdapter(supportFragmentManager, fragment, titles)
            // The pages are added after the adapter is created but before it is attached to the
            // pager.
            fragment.add(reportOneFragment)
            fragment.add(reportTwoFragment)
        findViewById<ViewPager>(R.id.reportPager).adapter = pageAdapter
        // setupWithViewPager builds its tabs from the pager's adapter, so it has to come after the
        // adapter is set.
        findViewById<XTabLayout>(R.id.reportLayout).setupWithViewPager(findViewById<ViewPager>(R.id.reportPager))
        reportOneFragment.setAdapter(pageAdapter)
        reportTwoFragment.setAdapter(pageAdapter)
        // For example, type 1 selects the second tab, "已完成报告".
        findViewById<XTabLayout>(R.id.reportLayout).getTabAt(type)?.select()
    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }
    }

    @Subscribe
    fun setTabNum(event: ReportEvent){
        // This always selects index 1, whatever the event holds.
        findViewById<XTabLayout>(R.id.reportLayout).getTabAt(1)?.select()
    }
    override fun openEventBus(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
    }
}
