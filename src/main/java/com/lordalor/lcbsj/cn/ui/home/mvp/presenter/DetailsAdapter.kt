/*
 * Binds each invite-detail result to an item_generalize row, putting the template name and invite
 * money into text views and turning the description into tags in a TagFlowLayout. A null or empty
 * description hides the tag area. Otherwise the description is split, cut to at most five parts,
 * and each part is inflated from item_tag_text as its own tag.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.InvitePartnerDetailsBean
import com.lordalor.lcbsj.cn.utils.tagflowlayout.FlowLayout
import com.lordalor.lcbsj.cn.utils.tagflowlayout.TagAdapter
import com.lordalor.lcbsj.cn.utils.tagflowlayout.TagFlowLayout

import java.text.DecimalFormat

/**
 * 推广管理
 */
class DetailsAdapter(list: List<InvitePartnerDetailsBean.ResultBean>?) : BaseQuickAdapter<InvitePartnerDetailsBean.ResultBean, BaseViewHolder>(R.layout.item_generalize, list) {
    override fun convert(helper: BaseViewHolder, item: InvitePartnerDetailsBean.ResultBean) {
        helper.setText(R.id.itemName,item.templateName)
        val df = DecimalFormat("0.00")
        val tagList = helper.getView<TagFlowLayout>(R.id.tagList)
        helper.setText(R.id.bossOne,"${item.inviteMoney}")
        val description = item.description
        if (description == null || description.isEmpty()){
            tagList.setVisibility(View.GONE)
        }else{
            tagList.setVisibility(View.VISIBLE)
            // Splits on the enumeration comma and on both ASCII and full-width commas, so "a、b，c"
            // gives three tags.
            val str = description.split("、" , "," , "，")
            var token : List<String>
            // More than five parts keeps only the first five (six parts show five); five or fewer
            // are all shown.
            if (str.size > 5){
                token = str.subList(0,5)
            }else{
                token = str
            }
            // Each bind sets a fresh adapter over this row's token list.
            tagList.setAdapter(object : TagAdapter<String>(mContext, token) {
                override fun getView(parent: FlowLayout, position: Int, t: String): View {
                    // The cast throws ClassCastException unless the adapter was built with a
                    // BaseActivity context.
                    val context = mContext as BaseActivity
                    // Because attachToRoot is false, inflate returns the TextView itself, so it
                    // can be cast and handed back to the flow layout.
                    val tv = LayoutInflater.from(context).inflate(R.layout.item_tag_text,
                            tagList, false) as TextView
                    // Tabs and newlines inside a part are removed, so a part like "\tVIP\n" shows
                    // as "VIP".
                    tv.setText(t.replace("\t","").replace("\n",""))
                    return tv
                }

            })
        }
    }
}
