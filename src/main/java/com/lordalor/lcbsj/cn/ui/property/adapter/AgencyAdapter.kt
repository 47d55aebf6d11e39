/*
 * Binds each agency entry to item_agency, putting phone, companyName and createDate into their
 * text views and registering the contact view as a child click target, so the host's child-click
 * listener handles taps on it.
 */
package com.lordalor.lcbsj.cn.ui.property.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.AgencyBean

class AgencyAdapter(result: MutableList<AgencyBean.ResultBean>?) :
    BaseQuickAdapter<AgencyBean.ResultBean, BaseViewHolder>(R.layout.item_agency,result) {
    override fun convert(helper: BaseViewHolder, item: AgencyBean.ResultBean) {
        helper.setText(R.id.phone, item.phone)
            .setText(R.id.longTime, item.companyName)
            .setText(R.id.time,item.createDate)
            .addOnClickListener(R.id.contact)
    }

}
