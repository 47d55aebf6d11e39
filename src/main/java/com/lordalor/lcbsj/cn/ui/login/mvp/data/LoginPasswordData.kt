/*
 * Logs in with a mobile number and password, sending the device MAC as well. getLoginPassword
 * starts the request through BaseData, and the result arriving at onSucceedRequest or
 * onErrorRequest is passed on to the LoginPassword listener given in the constructor.
 */
package com.lordalor.lcbsj.cn.ui.login.mvp.data

import com.lordalor.lcbsj.cn.ui.login.mvp.bean.LoginBean
import com.lordalor.lcbsj.cn.utilcode.DeviceUtils
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 * 密码登录
 */
class LoginPasswordData(val loginpassword: LoginPassword) : BaseData<LoginBean>() {
    override fun onSucceedRequest(data: LoginBean, what: Int) {
        loginpassword.getLoginPasswordRequest(data)
    }

    /**
     * The server message is toasted here, so getLoginPasswordError is called with no message.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        loginpassword.getLoginPasswordError()
    }

    //缓存
    override fun requestCache(): SaveInfo {
        return SaveInfo(false, this.javaClass.name)
    }

    fun getLoginPassword(mobile: String, password: String) {
        api(
            Api.getApi().getLoginPassword(
                mobile,
                password,
                DeviceUtils.getMacAddress().replace(":", "")
            )
        ).build()
    }

    interface LoginPassword {
        fun getLoginPasswordRequest(data: LoginBean)

        fun getLoginPasswordError()
    }
}
