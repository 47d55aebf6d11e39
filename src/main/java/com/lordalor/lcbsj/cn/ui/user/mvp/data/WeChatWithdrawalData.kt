/*
 * Submits a withdrawal for the stored user and reports the response or the failure to a
 * WeChatWithdrawal listener. The caller supplies amount, real name, SMS code, openid and nickname;
 * the request also carries two fixed values that this class never varies.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.WeChatWithdrawalBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class WeChatWithdrawalData(val wechatwithdrawal: WeChatWithdrawal) : BaseData<WeChatWithdrawalBean>() {
    override fun requestCache(): SaveInfo = SaveInfo(false, this::class.java.name)

    fun getWeChatWithdrawal(
            withdrawalMoney: String,
            trueName: String,
            smsCode: String,
            openid: String,
            nickName: String
    ) {
        // Arguments are positional: user ID, the constant 1, amount, name, SMS code, the constant
        // 2, openid, nickname, so any reordering in the Api declaration must be mirrored here.
        api(
                Api.api
                        .getWeChatWithdrawal(
                                SpUserInfoGet.getUserId(),
                                1, withdrawalMoney, trueName,
                                smsCode, 2, openid, nickName
                        )
        ).build()

    }

    override fun onSucceedRequest(data: WeChatWithdrawalBean, what: Int) {
        wechatwithdrawal.getWeChatWithdrawalRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        wechatwithdrawal.getWeChatWithdrawalError()
    }

    interface WeChatWithdrawal {
        fun getWeChatWithdrawalRequest(data: WeChatWithdrawalBean)

        fun getWeChatWithdrawalError()

    }
}
