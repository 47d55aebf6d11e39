/*
 * Holds one product entry as immutable values, mixing numeric, string and untyped Any fields.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.bean

data class MyProductResult(
    val agreementCommission: Any,
    val applyUserId: String,
    val createTime: String,
    val cusSignTime: Any,
    val finalMakeAmount: String,
    val finalProportion: String,
    val makeAmount: Double,
    val name: String,
    val productApplyId: String,
    val productId: String,
    val laProductId: String,
    val productName: String,
    val productQuota: String,
    val proportion: Double,
    val rebateProportion: String,
    val rebateType: String,
    val remark: String,
    val status: Int,
    val supSignTime: String,
    val tradingBeginTime: String,
    val tradingEndTime: String
)
