package com.lordalor.lcbsj.cn.ui.user.mvp.bean

/**
 * Alipay auth result read from the SDK's result map; result_code "200" is success. Not a server
 * reply, so it has no envelope.
 */
data class AuthResult(
    val result_code: String,
    val alipay_open_id: String,
    val user_id: String,
    val auth_code: String
)
