/*
 * Fetches the FundByBusinessIdBean for one businessId and forwards it to the callback, or toasts
 * the server message and signals an error.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.data

import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.FundByBusinessIdBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 * function:获取当前订单费用和退款
 *
 */
class FundByBusinessIdData(val call:FundByBusinessIdCallBack) :BaseData<FundByBusinessIdBean>(){
    interface FundByBusinessIdCallBack{
        fun getFunByBusinessData(data:FundByBusinessIdBean)
        fun getFunByBusinessDataError()
    }
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }
    fun getFunByBusinessData(businessId:String){
        // No user id is sent, so the request depends on businessId alone.
        api(Api.api.getFunByBusinessData(businessId)).build()
    }
    override fun onSucceedRequest(data: FundByBusinessIdBean, what: Int) {
        // The callback method has the same name as this class's getFunByBusinessData, but it
        // receives the result instead of starting a request.
        call.getFunByBusinessData(data)
    }
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.getFunByBusinessDataError()

    }
}
