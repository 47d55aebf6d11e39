/*
 * Binds TagBean items into item_tag. The chack flag switches the text colour and background to
 * mark a selected tag. Both branches set both properties, so recycled views never keep an earlier
 * row's selected look.
 */
package com.lordalor.lcbsj.cn.ui.promotion.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.TagBean

//标签适配器
class TagAdapter(list:MutableList<TagBean>?):
    BaseQuickAdapter<TagBean, BaseViewHolder>(R.layout.item_tag,list) {

    override fun convert(helper: BaseViewHolder, item: TagBean) {
        helper.apply {
            setText(R.id.text,item.tag)
            if (item.chack){
                setTextColor(R.id.text,Color.parseColor("#0596FF"))
                    .setBackgroundRes(R.id.text,R.drawable.shape_buxian)
            }else{
                setTextColor(R.id.text,Color.parseColor("#333333"))
                    .setBackgroundRes(R.id.text,R.drawable.shape_jilu_btn)

            }
        }
    }

}
