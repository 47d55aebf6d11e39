package com.lordalor.lcbsj.cn.ui.property.mvp.bean

/**
 * Reply to a template price change; nothing in it is read.
 */
data class TemplateBean(
    val result: Any?,
    val returnCode: Int,
    val returnMsg: String
)
