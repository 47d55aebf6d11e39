package com.lordalor.lcbsj.cn.ui.user.mvp.bean

/**
 * 我的工贝bean
 */
data class MyShellBean(
    val result: List<MyShellResult>,
    val returnCode: Int,
    val returnMsg: String
)
