/*
 * Sends a name, identity number and mobile number to User3ElementsVerify and hands the response
 * bean, or a failure signal, to the callback given at construction.
 */
package com.lordalor.lcb.cn.ui.home.mvp.data

import com.lordalor.lcb.cn.ui.home.mvp.bean.User3ElementsVerifyBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo

class User3ElementsVerifyData(
    val call: User3ElementsVerifyData.User3ElementsVerifyCallBack
):BaseData<User3ElementsVerifyBean>(){

    interface User3ElementsVerifyCallBack{
        fun getUser3ElementsVerifyRequest(data: User3ElementsVerifyBean)
        fun getUser3ElementsVerifyError()
    }
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }
    /**
     * All three values are passed on exactly as given, and none is checked here.
     */
    fun User3ElementsVerify(name :String,identityNo :String,mobile : String  ){
        api(Api.api.User3ElementsVerify(name,identityNo,mobile)).build()
    }

    override fun onSucceedRequest(data: User3ElementsVerifyBean, what: Int) {
        call.getUser3ElementsVerifyRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
      // No toast is shown here and the message is dropped, so only the callback can tell the user
      // something failed.
      call.getUser3ElementsVerifyError()
    }
}
