package com.lordalor.lcbsj.cn.ui.login.mvp.bean

/**
 * Reply to a verification-code request; nothing in it is read.
 */
data class SmsCodeBean(
    val result: Any?,
    val returnCode: Int,
    val returnMsg: String
)
