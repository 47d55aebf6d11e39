/*
 * Pairs an Int result with a returnCode and a returnMsg.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.bean

data class ReleaseProductBean(
	val result: Int,
	val returnCode: Int,
	val returnMsg: String
)
