/*
 * Feeds a pager from a fixed list of prebuilt fragments with matching titles; the page count
 * follows mFragments, so mTitles needs at least as many entries.
 */
package com.lordalor.lcbsj.cn.ui.property.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class FragmentAdapter(
    fm: FragmentManager,
    private val mFragments: List<Fragment>,
    private val mTitles: ArrayList<String>
) :
    FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }


    override fun getPageTitle(position: Int): CharSequence {
        return mTitles[position]
    }

    /**
     * Out-of-range positions are ignored; a valid change notifies the adapter's observers so
     * titles are read again through getPageTitle.
     */
    fun setPageTitle(position: Int, title: String) {
        if (position in mTitles.indices) {
            mTitles[position] = title
            notifyDataSetChanged()
        }
    }

}
