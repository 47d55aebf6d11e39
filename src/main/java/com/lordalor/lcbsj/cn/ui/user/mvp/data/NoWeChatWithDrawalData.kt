/*
 * Submits a withdrawal for the signed-in user and reports the outcome to a NoWeChatWithDrawal
 * listener. getNoWeChatWithDrawal sends the caller's amount, SMS code and account details through
 * BaseData's api(...).build(). On failure the message is shown before the listener is told.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.NoWeChatWithDrawalBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class NoWeChatWithDrawalData(val nowechatwithdrawal: NoWeChatWithDrawal) : BaseData<NoWeChatWithDrawalBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    fun getNoWeChatWithDrawal(
            withdrawalMoney: String,
            smsCode: String,
            alipayUserId: String,
            trueName: String,
            taobaoVipName: String
    ) {
        // The user id comes from SpUserInfoGet, and the fixed values 1, 2 and 3 sit between the
        // caller's arguments, so this positional order must stay in step with the parameter list
        // of Api.getNoWeChatWithDrawal.
        api(
                service = Api.api.getNoWeChatWithDrawal(
                        SpUserInfoGet.getUserId(), 1, withdrawalMoney, 2
                        , smsCode, 3, alipayUserId, trueName, taobaoVipName
                )
        ).build()
    }

    override fun onSucceedRequest(data: NoWeChatWithDrawalBean, what: Int) {
        nowechatwithdrawal.getNoWeChatWithDrawalRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        nowechatwithdrawal.getNoWeChatWithDrawalError()
    }

    interface NoWeChatWithDrawal {
        fun getNoWeChatWithDrawalRequest(data: NoWeChatWithDrawalBean)
        fun getNoWeChatWithDrawalError()
    }
}
