package com.lordalor.lcbsj.cn.ui.user.mvp.bean

/**
 * Withdrawal fee for the entered amount, shown as text.
 */
data class CalcPaymentFeeBean(
    val result: String,
    val returnCode: Int,
    val returnMsg: String
)
