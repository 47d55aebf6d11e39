/*
 * Immutable reply record with type held as a plain Int; its communicationId field also appears in
 * CycleBean.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.bean

data class ReplyBean(
    val communicationId: String,
    val content: String,
    val createTime: String,
    val replyId: String,
    val replyName: String,
    val sysUserId: String,
    val type: Int
)
