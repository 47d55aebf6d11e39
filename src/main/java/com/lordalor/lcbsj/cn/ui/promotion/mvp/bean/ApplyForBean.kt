/*
 * Pairs a list of ApplyForResult entries with an integer return code and message.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.bean

data class ApplyForBean(
        val result: List<ApplyForResult>,
        val returnCode: Int,
        val returnMsg: String
)
