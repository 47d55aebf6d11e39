/*
 * Cancels a signing for an application, sending its id, the stored user id and a remark. Success
 * passes the returned bean to the callback. Failure shows the message as a toast and then calls
 * the error callback.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.data

import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.CancelSignCusBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 * @Description 取消签单
 */
class CancelSignCusData(val call: CancelSignCusCallBack) : BaseData<CancelSignCusBean>(){

    override fun requestCache() = SaveInfo(false, javaClass.name)

    fun CancelSignCusData(productApplyId: String, remark: String) {
        // Throws NullPointerException if no user id is stored, since the value is forced with !!.
        this.api(Api.api.CancelSignCusData(productApplyId,SpUserInfoGet.getUserId()!!,remark)).build()
    }

    override fun onSucceedRequest(data: CancelSignCusBean, what: Int) {
        call.CancelSignCusDataRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.CancelSignCusDataError()
    }

    interface CancelSignCusCallBack {
        fun CancelSignCusDataError()

        fun CancelSignCusDataRequest(data: CancelSignCusBean)
    }
}
