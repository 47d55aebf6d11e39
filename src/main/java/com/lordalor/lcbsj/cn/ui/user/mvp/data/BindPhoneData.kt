/*
 * Submits a user type, an SMS code and a new phone number for the stored user, and reports back
 * through BindPhoneCallBack. The listener is held in the field named call. On error the message is
 * shown as a tip before the listener's error hook runs without it.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.BindPhoneBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class BindPhoneData(val call: BindPhoneCallBack) : BaseData<BindPhoneBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    fun setBindPhoneData(userType: Int, smsCode: String, newPhone: String) {
        // Argument order matters here: userType, smsCode and newPhone come from the caller, and
        // userId, read at call time, goes last.
        api(Api.api.setBindPhoneData(userType, smsCode, newPhone, SpUserInfoGet.userId)).build()
    }

    override fun onSucceedRequest(data: BindPhoneBean, what: Int) {
        call.setBindPhoneDataRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.setBindPhoneDataError()
    }

    interface BindPhoneCallBack {
        fun setBindPhoneDataRequest(data: BindPhoneBean)
        fun setBindPhoneDataError()
    }

}
