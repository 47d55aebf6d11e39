package com.lordalor.lcbsj.cn.ui.property.mvp.bean

/**
 * 提价成本: result is the cost of the raised price, shown as text.
 */
data class CalcRailingPriceCostBean(
    val result: String,
    val returnCode: Int,
    val returnMsg: String
)
