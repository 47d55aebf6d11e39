/*
 * Sets up the two customer-list pages of a screen. It fills a fragment list and a tab list in
 * matching order, then gives the fragments to a ViewPager through a FragmentPagerAdapter and the
 * tabs to a CommonTabLayout. Two listeners keep them in step: a page change selects the tab at the
 * same index, and a tab tap moves the pager. The presenter makes no requests, so its disposable
 * and destroy hooks do nothing.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.fragment.AloneFragment
import com.lordalor.lcbsj.cn.ui.acquisition.fragment.BorrowClientFragment
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.AcquisitionTabView
import com.lordalor.lcbsj.cn.ui.home.ManTabEntity

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * 客户页的两个列表Tab: 单人展业 and 进借客户, a tab bar and a pager kept in step.
 */
class AcquisitionTabPresenter(owner: LifecycleOwner, val view: AcquisitionTabView, val context: Context) :
    BasePresenter(owner, view, context) {
    /**
     * The pages, in tab order.
     */
    private val fragmentList = ArrayList<Fragment>()

    /**
     * The tabs, in page order.
     */
    private val customTabEntityList = ArrayList<CustomTabEntity>()

    /**
     * 初始化TabLayout
     */
    fun initMainTabLayout(commonTabLayout: CommonTabLayout, anchorPager: ViewPager) {
        // Clearing first keeps a second call from doubling both lists.
        fragmentList.clear()
        customTabEntityList.clear()
        // Index i of fragmentList must match index i of customTabEntityList, because both
        // listeners pass positions straight across.
        fragmentList.add(AloneFragment())
        fragmentList.add(BorrowClientFragment())
        customTabEntityList.add(ManTabEntity("单人展业", 0, 0))
        customTabEntityList.add(ManTabEntity("进借客户", 0, 0))

        // The cast requires context to be a BaseActivity; any other Context throws
        // ClassCastException here. The activity's own fragment manager backs the pages.
        anchorPager.adapter = TabPagerAdapter((context as BaseActivity).supportFragmentManager, fragmentList)
        commonTabLayout.setTabData(customTabEntityList)
        // Opens on page 0, the 单人展业 list.
        anchorPager.currentItem = 0
        // Only onPageSelected acts; the scroll callbacks are left empty.
        anchorPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Swiping to page 1 selects tab 1, 进借客户.
                commonTabLayout.currentTab = position
            }
        })
        commonTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Tapping tab 1 sets the pager to page 1. onPageSelected then sets tab 1, which is
                // already current, so the two listeners do not loop.
                anchorPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    /**
     * No requests are made here, so there is nothing to add.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
    }

    override fun presenterDestroy() {
    }

    /**
     * One page per fragment of the list.
     */
    private class TabPagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>) :
        FragmentPagerAdapter(fm) {
        /**
         * Returns the same fragment instance each time for a position.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        /**
         * Two, since initMainTabLayout adds two fragments.
         */
        override fun getCount(): Int {
            return fragments.size
        }
    }
}
