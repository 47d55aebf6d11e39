/*
 * Sends a registration request with company name, user name, mobile, check code and password
 * through BaseData. On failure the server message is shown as a toast and then the
 * RegisterCallBack given in the constructor is notified.
 */
package com.lordalor.lcbsj.cn.ui.login.mvp.data

import com.lordalor.lcbsj.cn.ui.login.mvp.bean.RegisterBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 * 注册
 */
class RegisterData(val call: RegisterCallBack) : BaseData<RegisterBean>() {
    override fun onSucceedRequest(data: RegisterBean, what: Int) {

    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.getRegisterDataError()
    }

    //缓存
    override fun requestCache(): SaveInfo {
        return SaveInfo(false, this.javaClass.name)
    }

    fun getRegisterData(companyName: String,
                        userName: String,
                        mobile: String,
                        checkCode: String, password: String) {
        // The arguments pass to the API unchanged and in the same order as received.
        api(Api.getApi().getRegisterData(companyName, userName, mobile, checkCode, password)).build()
    }

    interface RegisterCallBack {
        fun getRegisterDataRequest(data: RegisterBean)

        fun getRegisterDataError()
    }
}
