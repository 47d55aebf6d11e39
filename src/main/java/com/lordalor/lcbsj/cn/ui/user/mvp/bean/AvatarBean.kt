package com.lordalor.lcbsj.cn.ui.user.mvp.bean

/**
 * Reply to an avatar upload; result is the new avatar path and may be null.
 */
data class AvatarBean(
    val result: String?,
    val returnCode: Int,
    val returnMsg: String
)
