/*
 * Binds each template item of a home list to the item_new_home row: its name, a cost-price label,
 * a click target on btn, and a tag cloud built from the description. BaseQuickAdapter reports
 * clicks on btn through its item-child click listener. Each bind gives the TagFlowLayout a fresh
 * TagAdapter over that item's tags.
 */
package com.lordalor.lcbsj.cn.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.HomeBean
import com.lordalor.lcbsj.cn.utils.tagflowlayout.FlowLayout
import com.lordalor.lcbsj.cn.utils.tagflowlayout.TagAdapter
import com.lordalor.lcbsj.cn.utils.tagflowlayout.TagFlowLayout

class NewHomeMoreAdapter(list: List<HomeBean.ResultBean.BizTemplateListBean>?) : BaseQuickAdapter<HomeBean.ResultBean.BizTemplateListBean, BaseViewHolder>(R.layout.item_new_home,list){
    override fun convert(helper: BaseViewHolder, item: HomeBean.ResultBean.BizTemplateListBean){
        helper.setText(R.id.name,item.templateName)
                .setText(R.id.price,"成本价:"+item.insidePrice+"元")
                .addOnClickListener(R.id.btn)
        // Splits on the enumeration comma and on both half-width and full-width commas, so A、B，C
        // gives three tags; an empty description yields one empty tag.
        val featureTag = item.description.split("、", ",", "，")
        val contextFlow = helper.getView<View>(R.id.context_flow) as TagFlowLayout
        contextFlow.adapter =  object : TagAdapter<String>(mContext,featureTag){
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                var tv: TextView = LayoutInflater.from(mContext as BaseActivity).inflate(R.layout.item_tag_text, contextFlow, false) as TextView
                // Tabs and newlines are stripped from each tag; a null tag would throw here.
                tv.text=t!!.replace("\t", "").replace("\n", "")
                return tv
            }
        }
    }
}
