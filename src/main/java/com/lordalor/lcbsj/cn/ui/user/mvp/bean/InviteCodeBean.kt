package com.lordalor.lcbsj.cn.ui.user.mvp.bean

/**
 * Reply to the invite-code request; nothing in it is read.
 */
data class InviteCodeBean(
    val result: Any?,
    val returnCode: Int,
    val returnMsg: String
)
