/*
 * Requests payment data from Api.getAliData for the signed-in user and passes the result to the
 * Ali listener given in the constructor. getAliData reads the user and company ids from
 * SpUserInfoGet and starts the call with build(). BaseData then calls onSucceedRequest or
 * onErrorRequest, and both forward to the listener.
 */
package com.lordalor.lcbsj.cn.ui.pay

import com.lordalor.lcbsj.cn.ui.pay.bean.AliBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class AliData(private val ali: Ali) : BaseData<AliBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    fun getAliData(
        payMoney: String,
        goodsName: String,
        goodsDescribe: String
    ) {
        api(Api.getApi().getAliData(
            userId = SpUserInfoGet.getUserId(),
            payMoney = payMoney,
            trueName = "",
            cardNo = "",
            mobile = "",
            bankNo = "",
            payConfid = "38b1b9c06ce946439ca4daa95d5121e8",
            templateId = "",
            queryMode = "2",
            type = 1,
            shareProfitType = "",
            userType = "2",
            companyId = SpUserInfoGet.getCompanyId()!!
        )).build()
    }

    interface Ali {
        fun getAliDataRequest(data: AliBean)
        fun getAliDataError()

    }

    override fun onSucceedRequest(data: AliBean, what: Int) {
        ali.getAliDataRequest(data)
    }

    /**
     * The server message is shown here before the listener is told, so a listener does not need to
     * show the error itself.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        ali.getAliDataError()
    }


}
