/*
 * Sends the refuse-to-buy request for one application and reports the outcome through
 * RefuseBuyCallBack. Success calls getRefuseBuyDataRequest; failure shows the message as a toast,
 * then calls getRefuseBuyDataError. requestCache returns a SaveInfo built from false and this
 * class's name.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.data

import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.RefusesBuyBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 * function:拒绝购买客户
 * */
class RefuseBuyData(val call: RefuseBuyCallBack) : BaseData<RefusesBuyBean>() {
    interface RefuseBuyCallBack {
        fun getRefuseBuyDataRequest()
        fun getRefuseBuyDataError()
    }

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    /**
     * refuseReason is the picked labels joined with commas.
     */
    fun getRefuseBuyData(applyId: String, refuseReason: String) {
        api(Api.api.getRefuseBuyData(applyId, refuseReason)).build()
    }

    override fun onSucceedRequest(data: RefusesBuyBean, what: Int) {
        // The reply body is dropped; the caller learns only that the request succeeded.
        call.getRefuseBuyDataRequest()
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        // The toast comes before the callback, so the user sees the message whatever the caller
        // does next.
        Toast.Tips(msg)
        call.getRefuseBuyDataError()
    }
}
