package com.lordalor.lcbsj.cn.ui.user.mvp.bean

/**
 * Signed auth info string passed to the Alipay auth SDK.
 */
data class AlipayAuthInfoBean(
    val result: String,
    val returnCode: Int,
    val returnMsg: String
)
