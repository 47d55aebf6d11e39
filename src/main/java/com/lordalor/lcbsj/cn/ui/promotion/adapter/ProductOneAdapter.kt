/*
 * Binds product records to an item_product_one row with name, quota, time and a rebate
 * description, and registers the details button for child clicks. Statuses 1 to 4 map onto status
 * images. The binding matches the history removal list but inflates its own item layout.
 */
package com.lordalor.lcbsj.cn.ui.promotion.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.MyProductResult
import com.lordalor.lcbsj.cn.ui.promotion.utils.limitUtils

class ProductOneAdapter(data: List<MyProductResult>?) :
    BaseQuickAdapter<MyProductResult, BaseViewHolder>(R.layout.item_product_one, data) {

    override fun convert(helper: BaseViewHolder, item: MyProductResult) {
        helper.setText(R.id.product_name, item.productName).setText(R.id.money, item.productQuota)
                .setText(R.id.time, item.createTime).addOnClickListener(R.id.details_btn)
        limitUtils.LimitUtils(helper.getView(R.id.money), item.productQuota)
        // Range values keep the first two dash-separated parts, so 1-3 shows the rebate type
        // without 放款, plus 1%-3%.
        if (item.rebateProportion.contains("-")){
            val rips = item.rebateProportion.split("-")
            helper.setText(R.id.product_types, item.rebateType.replace("放款", "") + rips[0] + "%-" + rips[1] + "%")
        } else {
            helper.setText(R.id.product_types, item.rebateType.replace("放款", "") + item.rebateProportion + "%")
        }
        when (item.status) {
            1 -> {// 1审核中
                helper.setImageResource(R.id.type_image, R.mipmap.ic_shz)
            }
            2 -> {// 2审核拒绝
                helper.setImageResource(R.id.type_image, R.mipmap.ic_shjj)
            }
            3 -> {// 3邀请成功
                helper.setImageResource(R.id.type_image, R.mipmap.ic_yxj)
            }
            4 -> {// 4已放弃
                helper.setImageResource(R.id.type_image, R.mipmap.ic_yfb)
            }
        }
    }
}
