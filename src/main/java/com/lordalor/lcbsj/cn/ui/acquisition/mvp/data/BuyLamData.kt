/*
 * Buys a quantity tied to a traffic user id with the chosen payment way. Success and failure reach
 * the callback without any data.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.data

import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.BuyLamBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

class BuyLamData(val call: BuyLamCallBack):BaseData<BuyLamBean>() {

    override fun requestCache(): SaveInfo? {
        return SaveInfo(false, javaClass.name)
    }

    //购买拉姆数
    fun getBuyLamData(
        laUserId: String,//用户流量id
        payWay: Int//付款方式
    ) {
        // laUserId comes from the caller, not from stored user info, so the caller must already
        // hold it.
        api(Api.api.getBuyLamData(laUserId,payWay)).build()
    }

    /**
     * The BuyLamBean response is ignored, so the view only gets a completion signal.
     */
    override fun onSucceedRequest(data: BuyLamBean, what: Int) {
        call.getBuyLamDataRequest()
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.getBuyLamDataError()
    }

    interface BuyLamCallBack{
        fun getBuyLamDataRequest()
        fun getBuyLamDataError()
    }
}
