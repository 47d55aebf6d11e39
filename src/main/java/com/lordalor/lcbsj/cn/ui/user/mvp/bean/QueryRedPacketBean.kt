package com.lordalor.lcbsj.cn.ui.user.mvp.bean

/**
 * Red-packet check; only whether result is null is read.
 */
data class QueryRedPacketBean(
    val result: Any?,
    val returnCode: Int,
    val returnMsg: String
)
