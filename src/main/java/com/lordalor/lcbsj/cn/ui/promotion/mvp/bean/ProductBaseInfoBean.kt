/*
 * Pairs a ProductBaseInfoResult with an integer returnCode and returnMsg text, all three fixed at
 * construction.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.bean

data class ProductBaseInfoBean(
    val result: ProductBaseInfoResult,
    val returnCode: Int,
    val returnMsg: String
)
