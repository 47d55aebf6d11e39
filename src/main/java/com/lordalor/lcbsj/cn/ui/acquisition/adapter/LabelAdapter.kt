/*
 * Draws the selectable label chips of BorrowClientAdapter's expanded panel: white text on
 * shape_pitchs when isType is set, grey on shape_no_pitchs otherwise. Selection never changes
 * here; BorrowClientAdapter flips isType on tap and refreshes the whole adapter, so convert
 * repaints every chip.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.InitBean

class LabelAdapter(list: ArrayList<InitBean>): BaseQuickAdapter<InitBean, BaseViewHolder>(R.layout.item_evaluate_else_tag,list) {

    override fun convert(helper: BaseViewHolder, item: InitBean) {
        val textView = helper.getView<TextView>(R.id.text)
        textView.text = item.context
        if (item.isType) {
            textView.setTextColor(Color.parseColor("#FFFFFF"))
            textView.setBackgroundResource(R.drawable.shape_pitchs)
        } else {
            textView.setTextColor(Color.parseColor("#666666"))
            textView.setBackgroundResource(R.drawable.shape_no_pitchs)
        }
    }
}
