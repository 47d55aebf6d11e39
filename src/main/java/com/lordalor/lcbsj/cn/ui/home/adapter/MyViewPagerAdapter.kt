/*
 * Holds pages and their titles in two lists kept in step: addFragment appends to both. The
 * ViewPager reads them back by position. Titles can be changed later, while fragments can only be
 * added.
 */
package com.lordalor.lcbsj.cn.ui.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MyViewPagerAdapter(fm: FragmentManager): FragmentPagerAdapter(fm){
    private val mFragments: MutableList<Fragment> = ArrayList()
    private val fragmentTitles = mutableListOf<String>()
    /**
     * Add pages before the adapter is set on a pager, or call notifyDataSetChanged afterwards,
     * because getCount is just mFragments.size.
     */
    fun addFragment(fragment: Fragment, title: String) {
        mFragments.add(fragment)
        fragmentTitles.add(title)
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return fragmentTitles[position]
    }
    // 动态设置指定位置的标题
    fun setPageTitle(position: Int, title: String) {
        // An index outside 0 until size is ignored without error. notifyDataSetChanged makes views
        // observing the adapter read getPageTitle again. Existing fragments stay in place because
        // FragmentPagerAdapter's default getItemPosition reports them as unchanged.
        if (position >= 0 && position < fragmentTitles.size) {
            // 1. 更新标题缓存
            fragmentTitles[position] = title
            // 2. 通知适配器数据变化
            notifyDataSetChanged()
        }
    }
}
