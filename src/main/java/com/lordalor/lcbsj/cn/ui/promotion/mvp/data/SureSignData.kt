/*
 * Confirms a sign for a product application, sending the same three values plus the stored user id
 * that LaunchSignData sends. It signals success or failure to a SureSignCallBack.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.data

import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.SureSignBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class SureSignData(val call: SureSignCallBack) : BaseData<SureSignBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    fun sureSign(
        productApplyId: String,
        makeAmount: String,
        proportion: String
    ) {
        // userId is read from SpUserInfoGet at call time. makeAmount and proportion stay strings
        // and are neither parsed nor checked here.
        api(Api.api.sureSign(productApplyId, makeAmount, proportion, SpUserInfoGet.userId)).build()
    }

    override fun onSucceedRequest(data: SureSignBean, what: Int) {
        // The SureSignBean content is discarded; the callback only learns that the call succeeded.
        this.call.sureSignRequest()
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        this.call.sureSignError()
    }

    interface SureSignCallBack {
        fun sureSignRequest()
        fun sureSignError()
    }
}
