/*
 * Immutable post record holding the author, counts and content, with replies nested as ReplyBean
 * items and images kept as one String.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.bean

data class CycleBean(
    val UserId: String,
    val appreciate: String,
    val appreciateCount: Int,
    val commentCount: Int,
    val communicationId: String,
    val content: String,
    val createTime: String,
    val headPortrait: String,
    val images: String,
    val name: String,
    val replyList: List<ReplyBean>,
    val sysUserId: String,
    val companyCode: String,
)
