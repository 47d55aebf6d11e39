/*
 * Submits a refund application for one businessId, with an amount and a text from the current
 * user. It reports success or failure through callbacks that take no arguments, after toasting any
 * server error message.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.data

import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.RefundBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 * function:申请退款
 * */
class RefundData(val call:RefundCallBack):BaseData<RefundBean>() {
    interface RefundCallBack{
        fun getRefundDataRequest()
        fun getRefundDataError()
    }
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }
    fun getRefundData(businessId:String,applyMoney:Double,text:String){
        // The first Api argument is fixed at 1 for every refund request, and applyMoney is sent as
        // given, with no range check here.
        api(Api.api.getRefundData(1,businessId,SpUserInfoGet.getUserId(),applyMoney,text)).build()
    }
    override fun onSucceedRequest(data: RefundBean, what: Int) {
        call.getRefundDataRequest()
    }
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.getRefundDataError()
    }
}
