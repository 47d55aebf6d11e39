/*
 * Sends a cash amount, name, bank number and code, together with the stored user id, to
 * getEmbodyData. The result goes to the Embody callback, and failures are shown as a toast before
 * that callback is signalled.
 */
package com.lordalor.lcb.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.EmbodyBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 *
 * Description:提现
 */
class EmbodyData(
    val embody: EmbodyData.Embody
):BaseData<EmbodyBean>(){
    interface  Embody{
        fun getEmbodyDataRequest(data: EmbodyBean)
        fun getEmbodyDataError()
    }
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    fun getEmbodyData(cash : String ,trueName :String ,
                      bankNo : String,code:String){
        // The second argument is always the literal "bank". The user id is read from SpUserInfoGet
        // when the call is made, not passed in.
        api(Api.api.getEmbodyData(cash,"bank",trueName, SpUserInfoGet.getUserId(),bankNo,code)
        ).build()
    }

    override fun onSucceedRequest(data: EmbodyBean, what: Int) {
        embody.getEmbodyDataRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        embody.getEmbodyDataError()
    }

}
