/*
 * Pays for traffic and service on an application with the chosen payment way. Success and failure
 * are reported to the callback without any data.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.data

import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.BayServiceBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class BayServiceData(val call: BayServiceCallBack): BaseData<BayServiceBean>() {

    override fun requestCache(): SaveInfo? {
        return SaveInfo(false, javaClass.name)
    }

    //获取流量与服务费购买
    fun payService(applyId: String,payWay: Int) {
        // `!!` on userId throws before the request if no user id is stored, whereas the other
        // requests here pass it unchecked.
        api(Api.api.payService(applyId,SpUserInfoGet.userId!!,payWay)).build()
    }

    /**
     * The returned BayServiceBean is discarded. The view only learns that the call succeeded.
     */
    override fun onSucceedRequest(data: BayServiceBean, what: Int) {
        call.payServiceRequest()
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.payServiceError()
    }

    interface BayServiceCallBack {
        fun payServiceRequest()

        fun payServiceError()
    }
}
