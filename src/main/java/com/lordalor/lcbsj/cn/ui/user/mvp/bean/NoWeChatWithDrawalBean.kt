package com.lordalor.lcbsj.cn.ui.user.mvp.bean

/**
 * Reply to an Alipay withdrawal; nothing in it is read.
 */
data class NoWeChatWithDrawalBean(
    val result: Any?,
    val returnCode: Int,
    val returnMsg: String
)
