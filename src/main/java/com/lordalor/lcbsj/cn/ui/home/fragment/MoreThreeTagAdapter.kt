/*
 * Renders each string of the third extra card's tag list as a TextView inflated from
 * item_tag_text. The fragment's more_three_context serves only as the parent for layout params and
 * is not attached. The list and context go to TagAdapter, while the fragment is kept to reach its
 * mContext and that view.
 */
package com.lordalor.lcbsj.cn.ui.home.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.utils.tagflowlayout.FlowLayout
import com.lordalor.lcbsj.cn.utils.tagflowlayout.TagAdapter
import kotlinx.android.synthetic.main.fragment_new_home.*

class MoreThreeTagAdapter(
    list: MutableList<String>,
    fragment: NewHomeFragment,
    context: Context
) : TagAdapter<String>(context,list) {
    val fragment: NewHomeFragment

    init {
        this.fragment = fragment
    }

    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
        // Tabs and newlines are dropped, so "\tA\n" shows as "A". A null item throws at t!!.
        return LayoutInflater.from(fragment.mContext as BaseActivity).inflate(R.layout.item_tag_text, fragment.more_three_context, false).also {
            (it as TextView).text = t!!.replace("\t","").replace("\n","")
        }
    }
}
