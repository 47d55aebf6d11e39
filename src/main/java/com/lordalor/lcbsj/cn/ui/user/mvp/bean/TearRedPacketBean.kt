package com.lordalor.lcbsj.cn.ui.user.mvp.bean

/**
 * Reply to opening a red packet; nothing in it is read.
 */
data class TearRedPacketBean(
    val result: Any?,
    val returnCode: Int,
    val returnMsg: String
)
