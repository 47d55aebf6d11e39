/*
 * Fetches the current user's profile for a given user type, hands it to a User listener and saves
 * the returned authentication flag into stored user info.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.UserBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 * 首页我的信息
 */
class UserData(val user: User) : BaseData<UserBean>() {
    override fun requestCache(): SaveInfo = SaveInfo(false, this::class.java.name)

    var type:String = ""

    fun getUserData(userType: String) {
        type = userType
        api(Api.api.getUserData(SpUserInfoGet.getUserId(), userType)).build()
    }

    override fun onSucceedRequest(data: UserBean, what: Int) {
        // The listener runs before the flag is saved, so code inside getUserDataRequest that reads
        // the stored flag still sees the previous value.
        user.getUserDataRequest(data)
        SpUserInfoPut.putisAuthentication(data.result.isAuthentication)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        user.getUserDataError()
    }


    interface User {
        fun getUserDataRequest(data: UserBean)

        fun getUserDataError()

    }
}
