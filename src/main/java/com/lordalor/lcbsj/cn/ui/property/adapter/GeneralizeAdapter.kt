/*
 * Binds each template entry to item_generalize: its name, a price line, and up to five description
 * tags in a TagFlowLayout. The price text depends on a stored user flag read through
 * SpUserInfoGet. Each tag is a separate TextView inflated per position by an anonymous TagAdapter.
 */
package com.lordalor.lcbsj.cn.ui.property.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.GeneralizeBean
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.tagflowlayout.FlowLayout
import com.lordalor.lcbsj.cn.utils.tagflowlayout.TagAdapter
import com.lordalor.lcbsj.cn.utils.tagflowlayout.TagFlowLayout

import java.text.DecimalFormat

class GeneralizeAdapter(result: MutableList<GeneralizeBean.ResultBean>) :
    BaseQuickAdapter<GeneralizeBean.ResultBean, BaseViewHolder>(R.layout.item_generalize, result) {
    override fun convert(helper: BaseViewHolder, item: GeneralizeBean.ResultBean) {
        helper.setText(R.id.itemName, item.templateName)
        val decimal = DecimalFormat("0.00")
        // When the flag is true, inside_price minus cost_price is formatted to two decimals, e.g.
        // 15.5 - 10 gives "5.50"; otherwise the fixed text "0.00" is used.
        if (SpUserInfoGet.getenname()) {
            helper.getView<TextView>(R.id.bossOne).text = Html.fromHtml("${decimal.format(item.inside_price-item.cost_price) }")
        } else {
            helper.getView<TextView>(R.id.bossOne).text = Html.fromHtml("0.00")
        }
        helper.setText(R.id.bossOne,item.inviteMoney)

        val tagList = helper.getView<TagFlowLayout>(R.id.tagList)
        // A null or empty description hides the tag area so a reused row shows no old tags.
        if (item.description.isNullOrEmpty()) {
            tagList.visibility = View.GONE
        } else {
            tagList.visibility = View.VISIBLE
            // The description is split on the enumeration comma and both comma forms, and only the
            // first five parts are kept: "a、b,c，d、e、f" yields six parts and shows a to e.
            tagList.adapter = object :
                TagAdapter<String?>(mContext, if (item.description.split("、", ",", "，").size > 5) {
                    item.description.split("、", ",", "，").subList(0, 5)
                } else {
                    item.description.split("、", ",", "，")
                }) {
                override fun getView(parent: FlowLayout, position: Int, s: String?): View {
                    // mContext is cast to BaseActivity, so the list must live in such an activity;
                    // each tag is inflated without being attached to tagList and has tabs and
                    // newlines removed.
                    val tv = LayoutInflater.from(mContext as BaseActivity)
                        .inflate(R.layout.item_tag_text, tagList, false) as TextView
                    tv.text = s!!.replace("\t", "").replace("\n", "")
                    return tv
                }
            }
        }
    }
}
