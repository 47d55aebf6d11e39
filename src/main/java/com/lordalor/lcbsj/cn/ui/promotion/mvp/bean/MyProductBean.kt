/*
 * Pairs a list of product results with a numeric return code and message.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.bean

data class MyProductBean(
    val result: List<MyProductResult>,
    val returnCode: Int,
    val returnMsg: String
)
