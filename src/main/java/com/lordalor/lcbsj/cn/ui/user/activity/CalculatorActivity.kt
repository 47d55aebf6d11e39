/*
 * Hosts three loan calculator pages in a ViewPager next to a CommonTabLayout, with tab entries and
 * page titles listed in matching order. The tab layout is not bound to the pager, so two listeners
 * keep them in step: a swipe selects the matching tab, and a tab tap moves the pager. Opening the
 * screen also records an analytics event through MobclickAgent.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.base.BaseContext
import com.lordalor.lcbsj.cn.ui.home.ManTabEntity
import com.lordalor.lcbsj.cn.ui.user.fragment.AssemblyFragment
import com.lordalor.lcbsj.cn.ui.user.fragment.CalcuatorFragment
import com.lordalor.lcbsj.cn.ui.user.fragment.ReservedFragment
import com.lordalor.lcbsj.cn.utils.utils.Click

//公积金计算器
class CalculatorActivity : BaseActivity() {
    private val fragmentList = java.util.ArrayList<Fragment>()
    private val mTitles = java.util.ArrayList<CustomTabEntity>() //tab布局名称

    /**
     * These are the page titles the adapter returns. Entry i must match the fragment at index i in
     * fragmentList, and the array must be at least as long as that list, or getPageTitle goes out
     * of range.
     */
    private val mTitlesArrays = arrayOf("商业贷款", "公积金贷款", "组合贷款")


    override fun setActivityTitle() {
        MobclickAgent.onEvent(BaseContext.context, "000000034", "公积金计算")
        findViewById<TextView>(R.id.titleText).text = "公积金计算"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        // Clearing first means the list holds only the three fragments added next.
        fragmentList.clear()
        fragmentList.add(CalcuatorFragment())
        fragmentList.add(ReservedFragment())
        fragmentList.add(AssemblyFragment())

        // Each tab entry passes the same icon resource twice. The order of these three entries
        // must match fragmentList so that tab i selects page i.
        mTitles.add(ManTabEntity("商业贷款", R.mipmap.icon_wenti, R.mipmap.icon_wenti))
        mTitles.add(ManTabEntity("公积金贷款", R.mipmap.icon_wenti, R.mipmap.icon_wenti))
        mTitles.add(ManTabEntity("组合贷款", R.mipmap.icon_wenti, R.mipmap.icon_wenti))


        findViewById<ViewPager>(R.id.calculatePager).adapter = MyPagerAdapter(supportFragmentManager)
        findViewById<CommonTabLayout>(R.id.calculateTab).setTabData(mTitles)
        findViewById<ViewPager>(R.id.calculatePager).setCurrentItem(0)
        findViewById<ViewPager>(R.id.calculatePager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Mirrors a swipe onto the tab bar; for example, swiping to page 2 highlights the
            // third tab.
            override fun onPageSelected(position: Int) {
                findViewById<CommonTabLayout>(R.id.calculateTab).currentTab = position
            }

        })
        findViewById<CommonTabLayout>(R.id.calculateTab).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Mirrors a tab tap onto the pager, since tab positions and page positions share
                // the same 0 to 2 range.
                findViewById<ViewPager>(R.id.calculatePager).currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }

        })
    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_calculator
    }

    override fun openEventBus(): Boolean {
        return false
    }

    /**
     * Serves pages straight from fragmentList, so the page count follows that list while the
     * titles come from the separate array.
     */
    private inner class MyPagerAdapter(fm: FragmentManager) :
            FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitlesArrays[position]
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

    }
}
