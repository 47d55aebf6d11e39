/*
 * Submits an evaluation comment by the current user about another user for one application. Both
 * callbacks take no arguments, so callers learn only whether it succeeded or failed.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.data

import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.EvaluatePinglunBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 * function:评价评论
 * */
class EvaluatePinglunData(val call: EvaluateCallBack):BaseData<EvaluatePinglunBean>() {
    interface EvaluateCallBack{
        fun getEvaluatePingLunData()
        fun getEvaluatePingLunDataError()
    }
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }
    fun putEvaluateData(applyId:String,evaluatedUserId:String,score:String,isSuccessLoan:Boolean,content:String,labels:String,type:Int){
        // The current user's id is put first, and the other seven arguments go to the Api in the
        // order they arrive.
        api(Api.api.getEvaluatePingLunData(SpUserInfoGet.getUserId(),applyId,evaluatedUserId,score,isSuccessLoan,content,labels,type)).build()
    }
    override fun onSucceedRequest(data: EvaluatePinglunBean, what: Int) {
        // The response bean is not read.
        call.getEvaluatePingLunData()
    }
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.getEvaluatePingLunDataError()
    }
}
