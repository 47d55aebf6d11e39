/*
 * Deletes one reply by its id and forwards the server's DeleteCommentBean to
 * DeleteCommentCallBack. On failure it shows the message as a toast and then calls the callback's
 * error method.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.data

import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.DeleteCommentBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

class DeleteCommentData(val call: DeleteCommentCallBack) : BaseData<DeleteCommentBean>() {
    interface DeleteCommentCallBack {
        fun deleteCommentDataError()
        fun deleteCommentDataRequest(data: DeleteCommentBean)
    }
    fun deleteCommentData(replyId:String){
        // No user id from SpUserInfoGet is attached, so the request carries only replyId.
        api(Api.api.deleteCommentData(replyId)).build()
    }
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }
    override fun onSucceedRequest(data: DeleteCommentBean, what: Int) {
        call.deleteCommentDataRequest(data)
    }
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.deleteCommentDataError()
    }
}
