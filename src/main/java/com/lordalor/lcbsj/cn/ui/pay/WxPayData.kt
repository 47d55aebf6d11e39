package com.lordalor.lcbsj.cn.ui.pay

import com.lordalor.lcbsj.cn.ui.pay.bean.WxPayBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 * Requests a WeChat prepay order for the logged-in user and forwards the outcome to the WxPay
 * callback.
 */
class WxPayData(private val wxPay: WxPay) : BaseData<WxPayBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    /**
     * userType is "2", as in the web cashier's recharge address.
     */
    fun getWxPayData(goodsName: String, payMoney: String) {
        api(Api.api.getWxPayData(
            userId = SpUserInfoGet.getUserId(),
            goodsName = goodsName,
            payMoney = payMoney,
            companyId = SpUserInfoGet.getCompanyId(),
            userType = "2"
        )).build()
    }

    interface WxPay {
        fun getWxPayDataRequest(data: WxPayBean)
        fun getWxPayDataError()
    }

    override fun onSucceedRequest(data: WxPayBean, what: Int) {
        wxPay.getWxPayDataRequest(data)
    }

    /**
     * The server message is shown as a toast before the callback is notified.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        wxPay.getWxPayDataError()
    }
}
