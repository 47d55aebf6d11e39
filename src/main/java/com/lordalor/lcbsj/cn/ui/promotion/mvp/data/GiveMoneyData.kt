/*
 * Confirms a loan payout for an application with an SMS code, adding the stored phone and user id
 * to the request.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.data

import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.GiveMoneyBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 * @Description 放款
 */
class GiveMoneyData(val call: GiveMoneyCallBack) : BaseData<GiveMoneyBean>() {

    override fun requestCache() = SaveInfo(false, javaClass.name)

    fun giveMoney(productApplyId: String ,smsCode: String) {
        // Unlike the other requests here, the user id goes to the API call without the !! check,
        // so no exception is raised here when it is missing.
        this.api(Api.api.giveMoney(productApplyId ,smsCode , SpUserInfoGet.getUserPhone(),SpUserInfoGet.getUserId())).build()
    }

    override fun onSucceedRequest(data: GiveMoneyBean, what: Int) {
        // The bean is discarded, and the callback only signals success.
        call.giveMoneyRequest()
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.giveMoneyError()
    }

    interface GiveMoneyCallBack {
        fun giveMoneyError()

        fun giveMoneyRequest()
    }
}
