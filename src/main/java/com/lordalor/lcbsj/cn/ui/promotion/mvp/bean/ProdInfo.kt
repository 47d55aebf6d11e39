/*
 * Holds one product record, with every field as text except the integer status, and can be written
 * whole through Java serialization.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.bean

import java.io.Serializable

/**
 * Serializing an instance fails unless remark holds a Serializable value at runtime.
 */
data class ProdInfo(
    val checkTime: String,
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
    val remark: Any,
    val status: Int
) : Serializable
