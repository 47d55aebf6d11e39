/*
 * One entry in the MyShellBean list, holding award_money, finish_quantity, join_time and type.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.bean

data class MyShellResult(
    val award_money: Double,
    val finish_quantity: Int,
    val join_time: String,
    val type: Int
)
