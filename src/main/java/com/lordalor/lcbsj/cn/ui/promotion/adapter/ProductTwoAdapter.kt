/*
 * Binds product records to an item_product_two row. It first writes quota and rebate text, then
 * lets the status decide whether the row shows computed earnings and amount instead. A second pass
 * on status sets the status image, and clears it for any status that has none, so a recycled row
 * does not keep an earlier item's icon. The details button is registered for child clicks.
 */
package com.lordalor.lcbsj.cn.ui.promotion.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.MyProductResult
import com.lordalor.lcbsj.cn.ui.promotion.utils.limitUtils

class ProductTwoAdapter(data: List<MyProductResult>?) :
    BaseQuickAdapter<MyProductResult, BaseViewHolder>(R.layout.item_product_two, data) {

    override fun convert(helper: BaseViewHolder, item: MyProductResult) {
        helper.setText(R.id.product_name, item.productName).setText(R.id.money, item.productQuota)
                .setText(R.id.time, item.createTime).setText(R.id.proposer,"申请人：" + item.name[0] + "经理")
                .addOnClickListener(R.id.details_btn)
        // This rebate text is overwritten by the status branch below, because both of its paths
        // set product_types again.
        if (item.rebateProportion.contains("-")){
            val rips = item.rebateProportion.split("-")
            helper.setText(R.id.product_types, item.rebateType.replace("放款", "") + rips[0] + "%-" + rips[1] + "%")
        } else {
            helper.setText(R.id.product_types, item.rebateType.replace("放款", "") + item.rebateProportion + "%")
        }
        when (item.status) {
            // 5：进行中、6：结束中、20:已完成、21:终止完成
            5,6,20,21 -> {
                // For these statuses the row shows makeAmount and its share at proportion percent,
                // replacing the quota set above; 500 at 4 gives 20.0(4%).
                helper.setText(R.id.product_types, (item.makeAmount * item.proportion * 0.01).toString() + "(" + item.proportion + "%)")
                helper.setText(R.id.money, item.makeAmount.toString())
                // The limit helper receives the same text just written to money, so its input
                // tracks whichever amount is shown.
                limitUtils.LimitUtils(helper.getView(R.id.money), item.makeAmount.toString())
            }
            else -> {
                helper.setText(R.id.product_types, item.rebateProportion).setText(R.id.money, item.productQuota)
                limitUtils.LimitUtils(helper.getView(R.id.money), item.productQuota)
                // Other statuses keep the quota and rebuild the rebate text as in the other lists:
                // 1-3 becomes the rebate type without 放款, plus 1%-3%.
                if (item.rebateProportion.contains("-")){
                    val rips = item.rebateProportion.split("-")
                    helper.setText(R.id.product_types, item.rebateType.replace("放款", "") + rips[0] + "%-" + rips[1] + "%")
                } else {
                    helper.setText(R.id.product_types, item.rebateType.replace("放款", "") + item.rebateProportion + "%")
                }
            }
        }
        // Statuses 2, 7, 8 and 9 show no image here, unlike the application list.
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
            else -> {
                // Views are recycled, so without this reset an item with no status icon would show
                // the image left by the holder's previous item.
                helper.getView<ImageView>(R.id.type_image).setImageDrawable(null)
            }
        }
    }
}
