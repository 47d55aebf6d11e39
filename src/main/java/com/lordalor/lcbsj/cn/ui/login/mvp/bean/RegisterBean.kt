package com.lordalor.lcbsj.cn.ui.login.mvp.bean

/**
 * Reply to a registration; nothing in it is read.
 */
data class RegisterBean(
    val result: Any?,
    val returnCode: Int,
    val returnMsg: String
)
