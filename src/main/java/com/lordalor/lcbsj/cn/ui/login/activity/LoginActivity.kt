/*
 * Login screen that shows two login fragments in a ViewPager under a segmented tab bar.
 * initActivityData clears a stored IM-login flag, builds the fragment list and binds titles and
 * adapter. It then links the two views both ways: selecting a tab moves the pager, and a swipe
 * moves the tab.
 */
package com.lordalor.lcbsj.cn.ui.login.activity

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.login.adapter.TabAdapter
import com.lordalor.lcbsj.cn.ui.login.fragment.LoginOneFragment
import com.lordalor.lcbsj.cn.ui.login.fragment.LoginTwoFragment
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut

/**
 * 1.快捷登录，2.密码登录
 *
 * */

class LoginActivity : BaseActivity() {

    /**
     * Titles match fragmentList by index: 0 is quick login (LoginOneFragment), 1 is password login
     * (LoginTwoFragment).
     */
    private val mTitles = arrayOf("快捷登录", "密码登录")
    private val fragmentList = ArrayList<Fragment>()


    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text="登录"
    }

    override fun initActivityData() {
        // Stores the IM-login flag as false each time this screen initializes.
        SpUserInfoPut.putImLogin(false)
        // Clearing first keeps exactly two fragments if this method runs again.
        fragmentList.clear()
        fragmentList.add(LoginOneFragment())
        fragmentList.add(LoginTwoFragment())
        findViewById<SegmentTabLayout>(R.id.loginTab).setTabData(mTitles)
        findViewById<ViewPager>(R.id.loginPager).adapter = TabAdapter(supportFragmentManager, fragmentList, mTitles)
        // A tap on tab 1 sets pager item 1, and onPageSelected then sets the tab to that same
        // index.
        findViewById<SegmentTabLayout>(R.id.loginTab).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                findViewById<ViewPager>(R.id.loginPager).currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })
        findViewById<ViewPager>(R.id.loginPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}
            override fun onPageSelected(position: Int) {
                findViewById<SegmentTabLayout>(R.id.loginTab).currentTab=position
            }
        })
        // Opens on page 0, quick login.
        findViewById<ViewPager>(R.id.loginPager).currentItem=0

    }

    override fun clickListener() {

    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_login
    }

    override fun openEventBus(): Boolean {
        return false
    }


}
