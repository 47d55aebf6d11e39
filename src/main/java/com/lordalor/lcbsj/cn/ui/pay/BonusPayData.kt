/*
 * Sends a bonus-pay request with the signed-in user's id and company id, and forwards the result
 * to the BonusPay listener from the constructor. On success BaseData calls onSucceedRequest with
 * the parsed BonusPayBean. On failure it calls onErrorRequest, which shows the message as a toast
 * before telling the listener.
 */
package com.lordalor.lcbsj.cn.ui.pay

import com.lordalor.lcbsj.cn.ui.pay.bean.BonusPayBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class BonusPayData(private val bonuspay: BonusPay) : BaseData<BonusPayBean>() {


    override fun requestCache(): SaveInfo {
       return SaveInfo(false, javaClass.name)
    }


    interface BonusPay{
        fun getBonusPayRequest(data: BonusPayBean)
        fun getBonusPayError()
    }

    /**
     * userType is "2", as in the other recharge requests.
     */
    fun getBonusPay(
        payMoney: String
    ){
        api(Api.api.getBonusPay(
            userId = SpUserInfoGet.getUserId(),
            payMoney = payMoney,
            companyId = SpUserInfoGet.getCompanyId(),
            userType = "2"
        )).build()
    }

    override fun onSucceedRequest(data: BonusPayBean, what: Int) {
        bonuspay.getBonusPayRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        bonuspay.getBonusPayError()
    }
}
