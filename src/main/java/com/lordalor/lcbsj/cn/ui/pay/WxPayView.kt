package com.lordalor.lcbsj.cn.ui.pay

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.pay.bean.WxPayBean

/**
 * Receives the WeChat prepay order, or a failure that carries no data.
 */
interface WxPayView : BaseView {
    //微信支付下单
    fun getWxPayDataRequest(data: WxPayBean)

    fun getWxPayDataError()
}
