package com.lordalor.lcbsj.cn.ui.promotion.mvp.bean

import java.io.Serializable

//申请详情数据



data class ApplyDetailsResult(
        val applyInfo: ApplyInfo,
        val conditions: List<ApplyCondition>,
        val cusMobile: String,
        val cusName: String,
        val prodInfo: ProdInfo,
        val score: Double,
        val supMobile: String,
        val supName: String,
        val supScore: Double,
        val cusScore: Double,
        val supHeadImg:String,
        val cusHeadImg:String
) : Serializable
