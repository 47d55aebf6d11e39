/*
 * Requests the evaluation tag set, which needs no arguments, and passes the EvaluateInitBean to
 * the callback; on failure it toasts the server message before signalling the error.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.data

import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.EvaluateInitBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 * function:获取评论标签
 * */
class EvaluateInitData(val call:EvaluateInitCallBack):BaseData<EvaluateInitBean>() {
    interface EvaluateInitCallBack{
        fun getEvaluateInitRequest(data:EvaluateInitBean)
        fun getEvaluateInitError()
    }
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }
    fun getEvaluateInit(){
        api(Api.api.getEvaluateInit()).build()
    }
    override fun onSucceedRequest(data: EvaluateInitBean, what: Int) {
        call.getEvaluateInitRequest(data)
    }
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        // The message is toasted here, so the callback's error method gets no text and has none to
        // show.
        Toast.Tips(msg)
        call.getEvaluateInitError()
    }
}
