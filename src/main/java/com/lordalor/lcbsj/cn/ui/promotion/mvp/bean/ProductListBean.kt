/*
 * Wraps a list of ProductListResult entries with a returnCode and returnMsg.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.bean

data class ProductListBean(
        val result: List<ProductListResult>,
        val returnCode: Int,
        val returnMsg: String
)
