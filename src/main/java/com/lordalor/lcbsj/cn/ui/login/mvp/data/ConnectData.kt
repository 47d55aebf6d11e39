/*
 * Fetches device configuration and stores two flags from the reply in user preferences.
 * getConnectData sends the request through BaseData's api(...).build(); a reply writes the pay-way
 * and B2C flags, and error 10014 wipes stored data and returns to the login screen.
 */
package com.lordalor.lcbsj.cn.ui.login.mvp.data

import com.lordalor.lcbsj.cn.ui.login.activity.LoginActivity
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.CommectBean
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utilcode.DeviceUtils
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpHelp
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 * 获取支付方式等配置
 */
class ConnectData(val call: CommectCallBack) : BaseData<CommectBean>() {
    override fun onSucceedRequest(data: CommectBean, what: Int) {
        // Exact, case-sensitive match: "sdk" stores true, while "SDK" or any other value stores
        // false.
        if (data.result.payWay == "sdk") {
            SpUserInfoPut.putSDK(true)
        } else {
            SpUserInfoPut.putSDK(false)
        }
        SpUserInfoPut.putHuoke(data.result.isUseB2C)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        // 10014: 登录失效，跳转登录页
        if (flag == 10014) {
            // Skipped when LoginActivity is already in the stack, so a repeated 10014 does not
            // clear data or open login again.
            if (!ActivityUtils.isActivityExistsInStack(LoginActivity::class.java)) {
                SpHelp.clearAll()
                intentUtils.intentLoginActivity()
                ActivityUtils.finishAllActivities()
                Toast.Tips(msg)
            }
        }
    }

    //缓存
    override fun requestCache(): SaveInfo {
        return SaveInfo(false, this.javaClass.name)
    }

    fun getConnectData() {
        // When logged in, the stored user id is sent and must be non-null for !!; otherwise an
        // empty string is sent. The MAC goes with colons removed, e.g. "AA:BB:CC" becomes
        // "AABBCC".
        api(Api.getApi().getConnectData(if (SpUserInfoGet.getLogin()) {
            SpUserInfoGet.getUserId()!!
        } else {
            ""
        }, DeviceUtils.getMacAddress().replace(":", ""))).build()
    }

    interface CommectCallBack
}
