/*
 * Declares six callbacks that each receive a result bean, from EmbodyBean through
 * AliPayNickNameBean, plus two error callbacks that take no arguments, all of which any
 * implementer must supply.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.AliPayNickNameBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.AlipayAuthInfoBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.CalcPaymentFeeBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.EmbodyBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.NoWeChatWithDrawalBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.WeChatWithdrawalBean

interface EmbodyView: BaseView {
    fun getEmbodyDataRequest(data: EmbodyBean)
    fun getNoWeChatWithDrawalRequest(data: NoWeChatWithDrawalBean)
    /**
     * Only the EmbodyBean and WeChatWithdrawalBean results have matching error callbacks, and the
     * other four results have none declared.
     */
    fun getEmbodyDataError()
    fun getWeChatWithdrawalRequest(data: WeChatWithdrawalBean)
    fun getWeChatWithdrawalError()
    fun getAlipayAuthInfoRequest(data: AlipayAuthInfoBean)
    fun getCalcPaymentFeeRequest(data: CalcPaymentFeeBean)
    fun getAliPayNickNameRequest(data: AliPayNickNameBean)
}
