package com.lordalor.lcbsj.cn.ui.user.mvp.bean

/**
 * Reply to a WeChat withdrawal; nothing in it is read.
 */
data class WeChatWithdrawalBean(
    val result: Any?,
    val returnCode: Int,
    val returnMsg: String
)
