/*
 * Binds award or rebate records into item_award rows, with the layout picked by the types value
 * given at construction. When types is 4 a row shows amount, customer, time and remark, and the
 * amount is colored by its sign. Any other value shows amount, remark and a partner label.
 */
package com.lordalor.lcbsj.cn.ui.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.RechargeDistributionBean

class AwardDetailAdapter(list: List<RechargeDistributionBean.ResultBean.DataListBean>?, var types: Int) :
    BaseQuickAdapter<RechargeDistributionBean.ResultBean.DataListBean, BaseViewHolder>(
        R.layout.item_award,
        list
    ) {

    override fun convert(helper: BaseViewHolder, item: RechargeDistributionBean.ResultBean.DataListBean) {
        if (types == 4) {
            helper.setText(R.id.rebateFanyong, "${item.money}元").setText(R.id.comName, "客户:${item.name}")
                .setText(R.id.rebateTime, item.createDate)
                .setText(R.id.teerName, "").setText(R.id.name, "${item.remark}")
            // Blank, null or the literal text "null" leaves the customer field empty. This call
            // overrides the customer text set in the chain above.
            if (item.name == ""||item.name==null||item.name=="null") {
                helper.setText(R.id.comName, "")
            } else {
                helper.setText(R.id.comName, "客户:${item.name}")
            }
            // Both branches set a color, so a recycled row never keeps its previous item's color:
            // -5 gets textColorTwo, while 0 or 12 get endColor.
            if (item.money < 0) {
                helper.setTextColor(R.id.rebateFanyong,mContext.resources.getColor(R.color.textColorTwo))
            }else{
                helper.setTextColor(R.id.rebateFanyong,mContext.resources.getColor(R.color.endColor))
            }
        } else {
            helper.setText(R.id.rebateFanyong, "${item.money}元").setText(R.id.comName, item.remark)
                .setText(R.id.name, "合伙人:${item.name}")
        }
    }
}
