/*
 * Serves a fixed set of pages from three parallel lists: fragments, titles and icon resources, all
 * indexed by page position. getCount comes from fragments alone, so titles and IconImg need at
 * least as many entries, or a lookup throws IndexOutOfBoundsException. The same title and icon
 * feed the tab-adapter methods, the pager title and the custom view from getTabView.
 */
package com.lordalor.lcbsj.cn.ui.home.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.athbk.ultimatetablayout.IFTabAdapter
import com.lordalor.lcbsj.cn.R

class MyFragmentAdapter(fm: FragmentManager, fragments: List<Fragment>, titles: List<String>, IconImg: List<Int>) : FragmentPagerAdapter(fm), IFTabAdapter{

    /**
     * These fields are public vars. Swapping one list without the others breaks the position
     * pairing.
     */
    var fragments = fragments
    var titles = titles
    var IconImg = IconImg
    override fun getIcon(position: Int): Int {
        return IconImg.get(position)
    }

    override fun getTitle(position: Int): String {
        return titles.get(position)
    }

    override fun getItem(position: Int): Fragment {
        return fragments.get(position)
    }

    fun getTabView(position: Int, activity: Activity): View {
        // With a null root, layout attributes on the root of icon_view are not applied. The caller
        // must attach the returned view itself.
        val view = LayoutInflater.from(activity).inflate(R.layout.icon_view, null)
        val textView = view.findViewById<TextView>(R.id.tabtext)
        textView.text = titles.get(position)
        val imageView = view.findViewById<ImageView>(R.id.tabicon)
        imageView.setImageResource(IconImg.get(position))
        return view
    }

    override fun isEnableBadge(position: Int): Boolean {
        // Only the first page has badges turned on. Every other position returns false.
        return position == 0
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
