package com.lordalor.lcbsj.cn.ui.promotion.mvp.bean

import java.io.Serializable

/**
 * Serializable, but the two Any-typed trading times must also hold Serializable values, or
 * serializing the whole object fails.
 */
data class ApplyInfo(
    val agreementCommission: String,  //分成给下级上限
    val applyUserId: String,  //申请注册ID
    val createTime: String,  //申请注册时间
    val makeAmount: String,  //产品提成金额（最小-最大）
    val productApplyId: String,  //入驻ID
    val productId: String,  //产品ID
    val proportion: String,  //入驻提点
    val remark: String,
    val status: Int,  //审核状态
    val tradingBeginTime: Any,  //交易开始时间
    val tradingEndTime: Any,  //交易结束时间
    val finalMakeAmount: String,//实际金额
    val finalProportion: String//实际分成比例
) : Serializable{

}
