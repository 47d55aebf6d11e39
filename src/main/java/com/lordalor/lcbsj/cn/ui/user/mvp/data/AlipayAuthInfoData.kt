/*
 * Requests auth info through the shared Api and reports the result to an AlipayAuthInfo listener.
 * Success forwards the parsed bean. Failure first shows the server message through Toast.Tips,
 * then calls the error hook, which receives no message.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.AlipayAuthInfoBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

class AlipayAuthInfoData(val alipayauthinfo: AlipayAuthInfo) : BaseData<AlipayAuthInfoBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    fun getAlipayAuthInfo() {
        // The caller supplies no input, so the only argument sent is the fixed value 2.
        api(Api.api.getAlipayAuthInfo(2)).build()
    }

    override fun onSucceedRequest(data: AlipayAuthInfoBean, what: Int) {
        alipayauthinfo.getAlipayAuthInfoRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        alipayauthinfo.getAlipayAuthInfoError()
    }

    interface AlipayAuthInfo {
        fun getAlipayAuthInfoRequest(data: AlipayAuthInfoBean)
        fun getAlipayAuthInfoError()
    }

}
