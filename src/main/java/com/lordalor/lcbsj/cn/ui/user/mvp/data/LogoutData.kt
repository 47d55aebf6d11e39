/*
 * Sends a check code together with the stored company and user ids through Api.getLogout and
 * reports to LogoutCallBack. Success carries no data to the listener. Failures pass the server
 * message along without showing a tip.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.LogoutBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet

class LogoutData(val call: LogoutCallBack) : BaseData<LogoutBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }


    fun getLogout(checkCode: String) {
        api(
            Api.api.getLogout(
                SpUserInfoGet.companyId!!,
                SpUserInfoGet.userId!!,
                checkCode
            )
        ).build()
    }

    override fun onSucceedRequest(data: LogoutBean, what: Int) {
        // The LogoutBean is discarded, so the listener learns only that the call succeeded.
        call.getLogoutRequest()
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        call.getLogoutError(msg)
    }

    interface LogoutCallBack {
        fun getLogoutRequest()
        fun getLogoutError(msg: String)
    }

}
