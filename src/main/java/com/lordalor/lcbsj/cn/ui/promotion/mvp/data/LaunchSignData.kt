/*
 * Sends a launch-sign request for a product application and reports the outcome to a
 * LaunchSignCallBack. Callers invoke lanuchSign. On success the response bean is dropped and
 * lanuchSignRequest is called. On failure the message is toasted, then lanuchSignError is called.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.data

import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.LaunchSignBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class LaunchSignData(val call: LaunchSignCallBack) : BaseData<LaunchSignBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    fun lanuchSign(
        productApplyId: String,
        makeAmount: String,
        proportion: String
    ) {
        // The user id is read from SpUserInfoGet when this runs, so the request carries whichever
        // user is stored at that moment; the three arguments pass through unchecked.
        api(Api.api.lanuchSign(productApplyId, makeAmount, proportion, SpUserInfoGet.userId)).build()
    }

    override fun onSucceedRequest(data: LaunchSignBean, what: Int) {
        call.lanuchSignRequest()
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.lanuchSignError()
    }

    interface LaunchSignCallBack {
        fun lanuchSignRequest()
        fun lanuchSignError()
    }
}
