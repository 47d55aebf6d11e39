/*
 * Sends a cancel-like request for one cycle id together with the stored user id, and tells
 * CancelLikesCallBack whether it worked.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.data

import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.CancelLikesBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class CancelLikesData(val call: CancelLikesCallBack) : BaseData<CancelLikesBean>() {
    interface CancelLikesCallBack {
        fun getCancelLiesDataError()
        fun getCancelLiesDataRequest()
    }
    fun getCancelLiesData(cycledId:String){
        api(Api.api.getCancelLiesData(cycledId, SpUserInfoGet.userId)).build()
    }
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }
    override fun onSucceedRequest(data: CancelLikesBean, what: Int) {
        // The returned CancelLikesBean is dropped, so the callback only learns that the request
        // succeeded.
        call.getCancelLiesDataRequest()
    }
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        // The error text goes to a toast, and the callback receives no details.
        Toast.Tips(msg)
        call.getCancelLiesDataError()
    }
}
