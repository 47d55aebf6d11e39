/*
 * Turns each string of the second extra card's tag list into a TextView inflated from
 * item_tag_text. The view is inflated against the fragment's more_two_context for layout params
 * only and is not attached. Tab and newline characters are stripped first, and a null item throws.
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

class MoreTwoTagAdapter(list: MutableList<String>, val fragment: NewHomeFragment, context: Context) : TagAdapter<String>(context,list) {
    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
        return LayoutInflater.from(fragment.mContext as BaseActivity).inflate(R.layout.item_tag_text, fragment.more_two_context, false).also {
            (it as TextView).text = t!!.replace("\t","").replace("\n","")
        }
    }
}
