/*
 * Response wrapper carrying one TeamResult with its return code and message.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.bean

data class TeamBean(val result: TeamResult, val returnCode: Int, val returnMsg: String)
