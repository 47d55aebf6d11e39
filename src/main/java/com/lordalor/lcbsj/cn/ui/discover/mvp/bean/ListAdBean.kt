/*
 * Wrapper pairing a list of ListAdResult entries with a return code and message.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.bean

data class ListAdBean(
    val result: List<ListAdResult>,
    val returnCode: Int,
    val returnMsg: String
)
