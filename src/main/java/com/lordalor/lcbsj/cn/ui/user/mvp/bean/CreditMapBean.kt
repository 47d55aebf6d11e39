/*
 * Holds a list of CreditMapResult entries, plus an integer return code and a message.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.bean

data class CreditMapBean(
    val result: List<CreditMapResult>,
    val returnCode: Int,
    val returnMsg: String
)
