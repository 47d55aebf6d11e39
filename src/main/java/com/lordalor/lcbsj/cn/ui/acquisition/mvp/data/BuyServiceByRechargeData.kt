/*
 * Buys a service against an existing recharge order and forwards the server's
 * BuyServiceByRechargeBean to the callback. Failures show a toast first, then call the error
 * callback.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.data

import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.BuyServiceByRechargeBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

class BuyServiceByRechargeData(val call: BuyServiceByRechargeCallBack):BaseData<BuyServiceByRechargeBean>() {
    override fun requestCache(): SaveInfo? {
        return SaveInfo(false, javaClass.name)
    }

    //根据充值订单购买服务
    fun getBuyServiceByRechargeData(
        rechargeId: String
    ) {
        // Only rechargeId is sent, with no stored user or company id, so the order id alone
        // identifies the purchase.
        api(Api.api.getBuyServiceByRechargeData(rechargeId)).build()
    }

    override fun onSucceedRequest(data: BuyServiceByRechargeBean, what: Int) {
        // The full response bean is passed on, so the view decides what counts as a successful
        // purchase.
        call.getBuyServiceByRechargeDataRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.getBuyServiceByRechargeDataError()
    }

    interface BuyServiceByRechargeCallBack{
        fun getBuyServiceByRechargeDataRequest(data: BuyServiceByRechargeBean)
        fun getBuyServiceByRechargeDataError()
    }
}
