/*
 * Resets the account password and reports back to a PassWord listener. resetPassWord sends the new
 * password, check code and mobile number with the stored user id, and the overrides relay the bean
 * or, after showing the error message, a failure call.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PassWordBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class PassWordData(val password: PassWord) : BaseData<PassWordBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    fun resetPassWord(passwords: String, checkCode: String, mobile: String) {
        api(
            service = Api.api.resetPassWord(
                SpUserInfoGet.getUserId(), passwords, checkCode,
                mobile
            )
        ).build()
    }

    override fun onSucceedRequest(data: PassWordBean, what: Int) {
        password.resetPassWordRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        // The message is shown before the listener call, so the toast appears even if
        // resetPassWordError does nothing.
        Toast.Tips(msg)
        password.resetPassWordError()
    }

    interface PassWord {
        fun resetPassWordError()
        fun resetPassWordRequest(data: PassWordBean)
    }
}
