/*
 * Requests an SMS verification code for a phone number. getSmsCode sends phone and type through
 * BaseData; the reply goes to the SmsCode listener, and on failure the server message is toasted
 * before getSmsCodeError is called.
 */
package com.lordalor.lcbsj.cn.ui.login.mvp.data

import com.lordalor.lcbsj.cn.ui.login.mvp.bean.SmsCodeBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
* 短信验证码
 */
class SmsCodeData(val smscode: SmsCode) : BaseData<SmsCodeBean>() {
    override fun onSucceedRequest(data: SmsCodeBean, what: Int) {
        smscode.getSmsCodeRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        smscode.getSmsCodeError()
    }

    //缓存
    override fun requestCache(): SaveInfo {
        return SaveInfo(false, this.javaClass.name)
    }

    fun getSmsCode(phone: String, type: Int) {
        // type is forwarded unchanged to Api.getSmsCode.
        api(Api.getApi().getSmsCode(phone, type)).build()
    }

    interface SmsCode {
        fun getSmsCodeRequest(data: SmsCodeBean)

        fun getSmsCodeError()
    }
}
