/*
 * Requests Alipay payment data for the current user and company and passes the returned AliBean to
 * the callback. On failure the server message is shown as a toast, then the error callback runs.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.data

import com.lordalor.lcbsj.cn.ui.pay.bean.AliBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class AliPayData(val call:AliPayCallBack): BaseData<AliBean>() {

    override fun requestCache(): SaveInfo? {
        return SaveInfo(false, javaClass.name)
    }

    //获取支付宝内容
    fun getAliPayData(
        payMoney: String,//充值金额
        businessId: String,//业务id
        type: Int//1 购买获客 2购买流量，3.购买代理商
    ) {
        // Arguments are positional. Only the user id, payMoney, type, company id and businessId
        // vary per call; every other argument is a fixed literal sent each time.
        api(
            Api.api.getAliPayData(
                SpUserInfoGet.userId,
                payMoney,
                "",
                "",
                "",
                "",
                "38b1b9c06ce946439ca4daa95d5121e8",
                "",
                "",
                type,
                "",
                "1",
                SpUserInfoGet.companyId!!,
                businessId
            )
        ).build()
    }

    override fun onSucceedRequest(data: AliBean, what: Int) {
        call.getAliPayDataRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        // The toast comes first, so the view's error handling runs after the user already sees the
        // message.
        Toast.Tips(msg)
        call.getAliPayDataError()
    }

    interface AliPayCallBack{
        fun getAliPayDataRequest(data: AliBean)

        fun getAliPayDataError()
    }

}
