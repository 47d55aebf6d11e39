package com.lordalor.lcbsj.cn.ui.user.mvp.bean

/**
 * Alipay nickname of the authorised account, shown in the account field.
 */
data class AliPayNickNameBean(
    val result: String,
    val returnCode: Int,
    val returnMsg: String
)
