package com.lordalor.lcbsj.cn.ui.login.mvp.data

import com.lordalor.lcbsj.cn.ui.login.mvp.bean.LoginBean
import com.lordalor.lcbsj.cn.utilcode.DeviceUtils
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
* 登录
 */
class LoginData(val login: Login) : BaseData<LoginBean>() {
    override fun onSucceedRequest(data: LoginBean, what: Int) {
        login.getLoginData(data)
    }

    /**
     * Every failure shows msg as a toast before the callback, so implementations need not show it
     * again.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        login.getLoginDataError()
    }

    //缓存
    override fun requestCache(): SaveInfo {
        return SaveInfo(false, this.javaClass.name)
    }

    fun getLoginData(phone: String, code: String) {
        // The MAC address is sent with colons removed, e.g. "AA:BB" becomes "AABB". The code goes
        // out as typed, leading zeros kept.
        api(Api.getApi().getLoginData(phone, code, DeviceUtils.getMacAddress().replace(":", ""))).build()
    }

    interface Login {
        fun getLoginData(data: LoginBean)

        fun getLoginDataError()
    }
}
