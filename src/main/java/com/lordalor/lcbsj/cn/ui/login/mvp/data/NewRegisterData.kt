/*
 * Submits a new account registration with company name, user name, mobile, SMS check code and
 * password. putRegister sends them through BaseData; replies and failures come back to the
 * NewRegisterCallBack given in the constructor, with server messages shown as toasts.
 */
package com.lordalor.lcbsj.cn.ui.login.mvp.data

import com.lordalor.lcbsj.cn.ui.login.mvp.bean.NewRegisterBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 * 注册
 */
class NewRegisterData(val call: NewRegisterCallBack) :
    BaseData<NewRegisterBean>() {

    override fun onSucceedRequest(data: NewRegisterBean, what: Int) {
        call.getRegisterDataError()
        // Only returnCode 0 counts as registered; any other code, e.g. 1, is a rejected reply, and
        // its returnMsg is toasted instead of calling getRegisterDataRequest.
        if (data.returnCode == 0) {
            call.getRegisterDataRequest(data)
        } else {
            Toast.Tips(data.returnMsg)
        }
    }

    /**
     * Failures reported by BaseData land here rather than in onSucceedRequest; the message is
     * toasted, then the callback is told.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.getRegisterDataError()
    }

    //缓存
    override fun requestCache(): SaveInfo {
        return SaveInfo(false, this.javaClass.name)
    }

    fun putRegister(companyName: String,
                      userName: String,
                      mobile: String,
                      checkCode: String,
                      password: String) {
        api(
            Api.getApi()
                .getNewRegisterData(
                    companyName,
                    userName,
                    mobile,
                    checkCode,
                    password
                )
        ).build()
    }

    interface NewRegisterCallBack {
        fun getRegisterDataRequest(data: NewRegisterBean)

        fun getRegisterDataError()
    }
}
