/*
 * Fetches payment data for a given recharge type and the stored user id, then returns the PayBean
 * or a failure to the PayCallBack; the server message is shown on failure.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PayBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class PayData(val call: PayCallBack) : BaseData<PayBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    fun getPayData(rechargeType: Int) {
        api(
            service = Api.api.getPayData(
                1, SpUserInfoGet.getUserId(),
                rechargeType
            )
        ).build()
    }

    override fun onSucceedRequest(data: PayBean, what: Int) {
        call.setPayDataRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.setPayDataError()
    }

    interface PayCallBack {
        fun setPayDataRequest(data: PayBean)
        fun setPayDataError()
    }
}
