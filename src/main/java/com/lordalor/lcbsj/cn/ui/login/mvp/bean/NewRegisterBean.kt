package com.lordalor.lcbsj.cn.ui.login.mvp.bean

/**
* 注册
 */
data class NewRegisterBean(
    var returnCode: Int,
    var returnMsg: String
)
