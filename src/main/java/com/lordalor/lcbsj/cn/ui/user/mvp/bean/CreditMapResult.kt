/*
 * Describes a named location with an address, business hours and coordinates; area, city and
 * province are typed Any.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.bean

data class CreditMapResult(
    val address: String,
    val area: Any,
    val businessHours: String,
    val city: Any,
    val createTime: String,
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val province: Any,
    val juli: Int
)
