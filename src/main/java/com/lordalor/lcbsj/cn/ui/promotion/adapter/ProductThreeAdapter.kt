/*
 * Binds product records to an item_product_three row with amount, time, applicant label and
 * computed earnings. An image is picked only for statuses 5 and 6.
 */
package com.lordalor.lcbsj.cn.ui.promotion.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.MyProductResult

class ProductThreeAdapter(data: List<MyProductResult>?) :
    BaseQuickAdapter<MyProductResult, BaseViewHolder>(R.layout.item_product_three, data) {

    override fun convert(helper: BaseViewHolder, item: MyProductResult) {
        helper.setText(R.id.product_name, item.productName).setText(R.id.money, item.makeAmount.toString())
                .setText(R.id.time, item.createTime).addOnClickListener(R.id.details_btn)
                .setText(R.id.proposer,"申请人：" + item.name[0] + "经理")
        // The earnings text is makeAmount times proportion scaled by 0.01, then the rate in
        // brackets, so 2000 at 3 gives 60.0(3%).
        helper.setText(R.id.product_types, (item.makeAmount * item.proportion * 0.01).toString() + "(" + item.proportion + "%)")
        when (item.status) {
            5 -> {// 5进行中
                helper.setImageResource(R.id.type_image, R.mipmap.ic_jyz)
            }
            6 -> {// 6结束中
                helper.setImageResource(R.id.type_image, R.mipmap.ic_zcz)
            }
        }
    }
}
