/*
 * Fetches the identity data stored for the current user and passes the parsed response to the
 * callback. On error it shows the server message as a toast and then calls the error callback.
 */
package com.lordalor.lcbsj.cn.ui.user.authentication

import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class GetAuthenticationData(val call : GetAuthenticationCallBack) : BaseData<GetAuthenticationBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    fun GetAuthenticationData(){
        // The user id comes from SpUserInfoGet when the call is made.
        api(Api.api.GetAuthenticationData(SpUserInfoGet.getUserId())).build()
    }



    override fun onSucceedRequest(data: GetAuthenticationBean, what: Int) {
        call.GetAuthenticationDataRequests(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.GetAuthenticationDataError()
    }

    interface GetAuthenticationCallBack{
        fun GetAuthenticationDataRequests(data: GetAuthenticationBean)
        fun GetAuthenticationDataError()
    }

}
