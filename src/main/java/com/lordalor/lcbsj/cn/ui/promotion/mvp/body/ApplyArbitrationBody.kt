package com.lordalor.lcbsj.cn.ui.promotion.mvp.body

/**
 * @Description 申请仲裁传输类
 */
class ApplyArbitrationBody {

    /**
     * productApplyId : id
     * reason : 原因
     * lastCommission : 上次实际佣金
     * lastMakeAmount : 上次实际放款金额
     * wechatNumber : 微信号
     * applyUserId : 申请人id
     * rulingTime : 周期时间,月
     */
    var productApplyId = ""
    var reason = ""
    /**
     * All fields are strings that start empty, never null, including the amounts and the month
     * count in rulingTime.
     */
    var lastCommission = ""
    var lastMakeAmount = ""
    var wechatNumber = ""
    var applyUserId = ""
    var rulingTime = ""
}
