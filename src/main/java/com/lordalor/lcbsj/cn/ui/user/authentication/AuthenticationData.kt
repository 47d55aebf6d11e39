/*
 * Sends the real-name verification request for the stored user and reports the outcome through the
 * callback passed in. A successful reply triggers the success callback without reading its body.
 * An error first shows the server message as a toast and then triggers the error callback.
 */
package com.lordalor.lcbsj.cn.ui.user.authentication

import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class AuthenticationData(val call : AuthenticationCallBack) : BaseData<AuthenticationBean>() {

    fun RealAuthentication(name:String, identityNo: String, livingPicture: String){
        // The user id is read from SpUserInfoGet at call time, so the request is sent for
        // whichever user is stored then.
        api(Api.api.RealAutentication(SpUserInfoGet.getUserId(),name, identityNo, livingPicture)).build()
    }

    interface AuthenticationCallBack{
        fun RealAuthenticationRequest()
        fun RealAuthenticationError()
    }

    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    override fun onSucceedRequest(data: AuthenticationBean, what: Int) {
        call.RealAuthenticationRequest()
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.RealAuthenticationError()
    }

}
