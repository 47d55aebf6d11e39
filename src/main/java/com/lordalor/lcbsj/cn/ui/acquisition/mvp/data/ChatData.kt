/*
 * Requests chat data for one application and the current user, then hands the callback either the
 * status and the two service-money figures or a bare error.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.data

import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.ChatBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet

/**
function:获取聊天信息
 */
class ChatData (val call: ChatCallBack):BaseData<ChatBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }
    interface ChatCallBack{
        fun getChatDataStatus(status:Int,serviceMoney:Double,discountServiceMoney:Double)
        fun getChatDataError()
    }
    fun getChatData(applyId:String){
        api(Api.api.getChatData(applyId, SpUserInfoGet.getUserId())).build()
    }
    override fun onSucceedRequest(data: ChatBean, what: Int) {
        // A successful response with no result is reported as an error, so the callback only ever
        // receives the three unpacked fields and never the bean itself.
        if (data.result!=null){
            call.getChatDataStatus(data.result.status,data.result.serviceMoney,data.result.discountServiceMoney)
        }else{
            call.getChatDataError()
        }
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        // The flag and msg are dropped and no toast is shown.
        call.getChatDataError()
    }
}
