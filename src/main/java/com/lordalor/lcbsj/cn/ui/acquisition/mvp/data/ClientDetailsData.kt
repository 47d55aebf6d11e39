/*
 * Fetches the loan application details for one applyId and the current user, then passes the whole
 * ClientDetailsBean to the callback on success, or shows the server message and signals an error.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.data

import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.ClientDetailsBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 * function:订单详情
 * */
class ClientDetailsData (val call: ClientDetailsCallBack):BaseData<ClientDetailsBean>() {
    interface ClientDetailsCallBack{
        fun getLoanApplyInfoRequest(data: ClientDetailsBean)
        fun getLoanApplyInfoError()
    }

    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }
    fun getLoanApplyInfo(applyId:String){
        // The user id is read from SpUserInfoGet at call time, so it is whatever is stored when
        // the request starts.
        api(Api.api.getLoanApplyInfo(applyId, SpUserInfoGet.getUserId())).build()
    }
    override fun onSucceedRequest(data: ClientDetailsBean, what: Int) {
        call.getLoanApplyInfoRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.getLoanApplyInfoError()
    }
}
