/*
 * Immutable ad entry whose companyId is typed Any, so it accepts a value of any type.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.bean

data class ListAdResult(
    val adId: Int,
    val adName: String,
    val adPlace: Int,
    val adUrl: String,
    val clickType: Int,
    val clickUrl: String,
    val companyId: Any,
    val orders: Int,
    val status: Boolean
)
