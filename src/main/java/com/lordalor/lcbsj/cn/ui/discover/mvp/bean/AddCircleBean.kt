/*
 * Response carrying only a return code and message, with no payload.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.bean

data class AddCircleBean(
    val returnCode: Int,
    val returnMsg: String
)
