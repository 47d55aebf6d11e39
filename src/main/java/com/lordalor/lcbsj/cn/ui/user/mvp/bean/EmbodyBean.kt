package com.lordalor.lcbsj.cn.ui.user.mvp.bean

/**
 * Reply to a bank withdrawal; returnCode 0 is success.
 */
data class EmbodyBean(
    val result: Any?,
    val returnCode: Int,
    val returnMsg: String
)
