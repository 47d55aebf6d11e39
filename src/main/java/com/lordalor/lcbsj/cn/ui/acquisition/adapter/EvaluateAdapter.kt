/*
 * Renders InitBean tags as item_evaluate_tag chips, showing isType as a selected state with
 * #E37064 text on shape_pitch, and otherwise grey text on shape_no_pitch.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.InitBean

class EvaluateAdapter(list: ArrayList<InitBean>?): BaseQuickAdapter<InitBean, BaseViewHolder>(R.layout.item_evaluate_tag,list) {

    override fun convert(helper: BaseViewHolder, item: InitBean) {
        val textView = helper.getView<TextView>(R.id.text)
        textView.text = item.context
        // Both branches set colour and background, since a recycled chip would otherwise keep the
        // previous tag's state.
        if (item.isType) {
            textView.setTextColor(Color.parseColor("#E37064"))
            textView.setBackgroundResource(R.drawable.shape_pitch)
        } else {
            textView.setTextColor(Color.parseColor("#666666"))
            textView.setBackgroundResource(R.drawable.shape_no_pitch)
        }
    }
}
