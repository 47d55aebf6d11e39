/*
 * Fetches recharge data that needs no arguments and forwards the RechargeBean, or a failure after
 * the error message is shown, to a Recharge listener.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.RechargeBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

class RechargeData(val recharge: Recharge) : BaseData<RechargeBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    fun getRechargeData() {
        // The service goes to api positionally rather than by the service name, and no user or
        // company id is included in the call.
        api(Api.api.getRechargeData()).build()
    }

    override fun onSucceedRequest(data: RechargeBean, what: Int) {
        recharge.getRechargeDataRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        recharge.getRechargeDataError()
    }

    interface Recharge {
        fun getRechargeDataRequest(data: RechargeBean)
        fun getRechargeDataError()
    }
}
