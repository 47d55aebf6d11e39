package com.lordalor.lcbsj.cn.ui.login.mvp.bean

/**
 * Server time in milliseconds, used to keep the local clock offset.
 */
data class SysTimeBean(
    val result: Long,
    val returnCode: Int,
    val returnMsg: String
)
