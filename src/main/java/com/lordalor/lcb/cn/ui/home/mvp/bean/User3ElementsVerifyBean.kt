package com.lordalor.lcb.cn.ui.home.mvp.bean

/**
 *
 * Description:实名认证
 */

data class User3ElementsVerifyBean(
    val result: Boolean,
    val returnCode: Int,
    val returnMsg: String
)
