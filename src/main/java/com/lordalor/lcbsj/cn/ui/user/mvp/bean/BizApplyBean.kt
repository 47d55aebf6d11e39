package com.lordalor.lcbsj.cn.ui.user.mvp.bean

/**
 * Reply to a campaign sign-up; nothing in it is read.
 */
data class BizApplyBean(
    val result: Any?,
    val returnCode: Int,
    val returnMsg: String
)
