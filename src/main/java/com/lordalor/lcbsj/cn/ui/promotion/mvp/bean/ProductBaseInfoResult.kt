/*
 * Bundles a Product with a mutable Condition list, headImg, score, name and mobile.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.bean

data class ProductBaseInfoResult(
    val conditions: MutableList<Condition>,
    val headImg: String,
    val product: Product,
    val score: Double,
    val name: String,
    val mobile: String,
)
