/*
 * Binds product records to an item_product_four row with computed earnings, amount, time and
 * applicant label. An image is chosen only for statuses 20 and 21.
 */
package com.lordalor.lcbsj.cn.ui.promotion.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.MyProductResult

class ProductFourAdapter(data: List<MyProductResult>?) :
    BaseQuickAdapter<MyProductResult, BaseViewHolder>(R.layout.item_product_four, data) {

    override fun convert(helper: BaseViewHolder, item: MyProductResult) {
        // Earnings are makeAmount times proportion divided by 100, followed by the rate in
        // brackets, so 1000 at 5 gives 50.0(5%).
        helper.setText(R.id.product_types, (item.makeAmount * item.proportion * 0.01).toString() + "(" + item.proportion + "%)")
        helper.setText(R.id.product_name, item.productName).setText(R.id.money, item.makeAmount.toString())
                .setText(R.id.time, item.createTime).addOnClickListener(R.id.details_btn)
                .setText(R.id.proposer,"申请人：" + item.name[0] + "经理")
        when (item.status) {
            20 -> {// 20已完成
                helper.setImageResource(R.id.type_image, R.mipmap.ic_jywc)
            }
            21 -> {// 21终止完成
                helper.setImageResource(R.id.type_image, R.mipmap.ic_zcwc)
            }
        }
    }
}
