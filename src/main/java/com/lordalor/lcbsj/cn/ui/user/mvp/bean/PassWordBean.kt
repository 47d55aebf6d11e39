package com.lordalor.lcbsj.cn.ui.user.mvp.bean

/**
 * Reply to a password reset; nothing in it is read.
 */
data class PassWordBean(
    val result: Any?,
    val returnCode: Int,
    val returnMsg: String
)
