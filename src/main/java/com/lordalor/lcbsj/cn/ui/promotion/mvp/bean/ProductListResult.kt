/*
 * Carries one product listing row in which every field is a String except status, an Int.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.bean

/**
 * Values such as productQuota and rebateProportion stay as text, so arithmetic needs parsing
 * first; equality and copy span all eighteen fields.
 */
data class ProductListResult(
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
        val remark: String,
        val status: Int,
        val avatar: String,
        val zone: String,
        val userName: String
)
