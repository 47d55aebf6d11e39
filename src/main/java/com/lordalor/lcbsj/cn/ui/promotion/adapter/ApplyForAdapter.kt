/*
 * Binds each application record to an item_apply row: product name, time and a contact label, plus
 * the details button registered for the adapter's child-click listener. Two when blocks on status
 * then run in sequence: the first chooses between computed earnings and a rebate description for
 * the amount fields, and the second picks the status image.
 */
package com.lordalor.lcbsj.cn.ui.promotion.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyForResult
import com.lordalor.lcbsj.cn.ui.promotion.utils.limitUtils

class ApplyForAdapter(data: List<ApplyForResult>?) :
    BaseQuickAdapter<ApplyForResult, BaseViewHolder>(R.layout.item_apply, data) {

    override fun convert(helper: BaseViewHolder, item: ApplyForResult) {
        // The artificial label wraps the first character of name in a fixed prefix and suffix.
        helper.setText(R.id.product_name, item.product_name).setText(R.id.time, item.create_time)
                .setText(R.id.artificial, "产品方：" + item.name[0] + "经理")
                .addOnClickListener(R.id.details_btn)
        when (item.status) {
            5, 6, 20, 21 -> {// 5：进行中、6：结束中、20:已完成、21:终止完成
                val makeAmount = item.make_amount
                val propotion = item.proportion
                // If either field is null or blank, no product is computed: product_types shows 0,
                // and money shows makeAmount when present, else 0.
                if (makeAmount.isNullOrBlank() || propotion.isNullOrBlank()) {
                    helper.setText(R.id.product_types, "0")
                            .setText(R.id.money, if (!makeAmount.isNullOrBlank()) makeAmount else "0")
                } else {
                    // Both strings are parsed as Float and multiplied, then scaled by 0.01 so
                    // proportion acts as a percent; makeAmount 1000 with proportion 5 reads
                    // 50.0(5%).
                    helper.setText(R.id.product_types, (makeAmount.toFloat() * propotion.toFloat() * 0.01).toString() + "(" + propotion + "%)")
                            .setText(R.id.money, makeAmount.toString())
                }
            }
            else -> {
                helper.setText(R.id.product_types, item.rebate_proportion).setText(R.id.money, item.product_quota)
                limitUtils.LimitUtils(helper.getView(R.id.money), item.product_quota)
                // A dash marks a range. A proportion of 1-3 renders as the rebate type with 放款
                // removed, followed by 1%-3%; a single value just gets a % appended.
                if (item.rebate_proportion.contains("-")) {
                    val rips = item.rebate_proportion.split("-")
                    helper.setText(R.id.product_types, item.rebate_type.replace("放款", "") + rips[0] + "%-" + rips[1] + "%")
                } else {
                    helper.setText(R.id.product_types, item.rebate_type.replace("放款", "") + item.rebate_proportion + "%")
                }
            }
        }
        when (item.status) {
            1 -> {//待确认
                helper.setImageResource(R.id.type_image, R.mipmap.ic_dqr)
            }
            3 -> {//待比邮
                helper.setImageResource(R.id.type_image, R.mipmap.ic_dqy)
            }
            4 -> {//签约中
                helper.setImageResource(R.id.type_image, R.mipmap.ic_qyz)
            }
            5 -> {//进行中
                helper.setImageResource(R.id.type_image, R.mipmap.ic_jyz)
            }
            6 -> {//结束中
                helper.setImageResource(R.id.type_image, R.mipmap.ic_zcz)
            }
            20 -> {//已完成
                helper.setImageResource(R.id.type_image, R.mipmap.ic_jywc)
            }
            21 -> {//终止完成
                helper.setImageResource(R.id.type_image, R.mipmap.ic_zcwc)
            }
            2, 7, 8, 9 -> {//7：产品方拒绝、8：财务拒绝、9：审批拒绝
                helper.setImageResource(R.id.type_image, R.mipmap.ic_qxdd)//取消订单
            }
        }
    }
}
