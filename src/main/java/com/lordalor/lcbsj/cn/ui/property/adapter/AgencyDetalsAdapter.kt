/*
 * Binds each detail entry to item_agency_details: name, mobile and money as text, and createDate
 * cut to its first 16 characters, so a value shaped like yyyy-MM-dd HH:mm:ss shows as yyyy-MM-dd
 * HH:mm.
 */
package com.lordalor.lcbsj.cn.ui.property.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.AgencyDetalsBean

class AgencyDetalsAdapter(result: MutableList<AgencyDetalsBean.ResultBean>?) :
    BaseQuickAdapter<AgencyDetalsBean.ResultBean, BaseViewHolder>(R.layout.item_agency_details,result) {
    override fun convert(helper: BaseViewHolder, item: AgencyDetalsBean.ResultBean) {
        helper.setText(R.id.longTime, item.name)//企业
            .setText(R.id.phone, item.mobile)
            .setText(R.id.contact, "${item.money}")
            .setText(R.id.time,item.createDate.substring(0,16))

    }

}
