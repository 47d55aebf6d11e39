/*
 * Wraps a ResultBean payload together with a return code and message.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.bean

data class CircleBean(
    val result: ResultBean,
    val returnCode: Int,
    val returnMsg: String
)
