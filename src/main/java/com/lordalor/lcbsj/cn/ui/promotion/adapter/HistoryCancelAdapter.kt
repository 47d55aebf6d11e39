/*
 * Binds each product record to an item_history_cancel row: name, quota, time, applicant label, a
 * rebate description and the details button for child clicks. A cancellation image is set only for
 * statuses 7, 8 and 9.
 */
package com.lordalor.lcbsj.cn.ui.promotion.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.MyProductResult
import com.lordalor.lcbsj.cn.ui.promotion.utils.limitUtils

class HistoryCancelAdapter(data: List<MyProductResult>?) :
    BaseQuickAdapter<MyProductResult, BaseViewHolder>(R.layout.item_history_cancel, data) {

    override fun convert(helper: BaseViewHolder, item: MyProductResult) {
        helper.setText(R.id.product_name, item.productName).setText(R.id.money, item.productQuota)
                .setText(R.id.time, item.createTime).addOnClickListener(R.id.details_btn)
                .setText(R.id.proposer,"申请人：" + item.name[0] + "经理")
        limitUtils.LimitUtils(helper.getView(R.id.money), item.productQuota)
        // A dash-separated rebateProportion such as 2-4 becomes 2%-4% after the rebate type, with
        // 放款 removed from the type; a single value just gets %.
        if (item.rebateProportion.contains("-")){
            val rips = item.rebateProportion.split("-")
            helper.setText(R.id.product_types, item.rebateType.replace("放款", "") + rips[0] + "%-" + rips[1] + "%")
        } else {
            helper.setText(R.id.product_types, item.rebateType.replace("放款", "") + item.rebateProportion + "%")
        }
        when (item.status) {
            7, 8, 9 -> {//7：产品方拒绝、8：财务拒绝、9：审批拒绝
                helper.setImageResource(R.id.type_image, R.mipmap.ic_qxdd)//取消订单
            }
        }
    }
}
