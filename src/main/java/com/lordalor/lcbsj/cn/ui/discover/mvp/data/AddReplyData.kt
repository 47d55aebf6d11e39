/*
 * Posts a reply made of a communication id, a type code, content and a name, adding the stored
 * user id, and passes the returned AddReplyBean to AddReplyCallBack. A failure shows its message
 * as a toast and then reaches the callback's error method, which gets no flag or text.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.data

import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.AddReplyBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class AddReplyData(val call: AddReplyCallBack) : BaseData<AddReplyBean>() {
    interface AddReplyCallBack {
        fun getAddPelyDataError()
        fun getAddPelyDataRequest(data: AddReplyBean)
    }
    fun getAddReplyData(communicationId:String, type:Int, content:String,name:String){
        // The user id goes fourth in the Api call, between content and name.
        api(Api.api.getAddPelyData(communicationId,type,content, SpUserInfoGet.userId,name)).build()
    }
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }
    override fun onSucceedRequest(data: AddReplyBean, what: Int) {
        call.getAddPelyDataRequest(data)
    }
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.getAddPelyDataError()
    }
}
