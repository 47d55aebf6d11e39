package com.lordalor.lcbsj.cn.ui.promotion.mvp.bean

import java.io.Serializable

//申请详情数据
data class ApplyDetailsBean(
	val result: ApplyDetailsResult,
	val returnCode: Int,
	val returnMsg: String
):Serializable
