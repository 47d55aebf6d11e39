/*
 * Holds the same fields as ProdInfo, but checkTime is untyped, remark is text, and it cannot go
 * through Java serialization.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.bean

/**
 * Generated equality and hashing compare all fifteen fields.
 */
data class Product(
    val checkTime: Any,
    val createTime: String,
    val customerAptitudes: String,
    val laProductId: String,
    val laUserId: String,
    val makeDate: String,
    val otherAdvantage: String,
    val productName: String,
    val productQuota: String,
    val productTerm: String,
    val productType: String,
    val rebateProportion: String,
    val rebateType: String,
    val remark: String,
    val status: Int
)
