/*
 * Callbacks for a service payment, an AliBean holding payment data, and a buy-lam request result.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.pay.bean.AliBean

interface BayServiceView : BaseView {
    fun payServiceRequest()
    fun getAliPayDataRequest(data: AliBean)
    fun getBuyLamDataRequest()
}
