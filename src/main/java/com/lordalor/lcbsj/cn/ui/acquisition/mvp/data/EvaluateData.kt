/*
 * Loads one page of evaluation data for a given user and forwards either the bean or a bare error
 * to the EvaluateCallBack.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.data

import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.EvaluateBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo

/**
 * function:获取评价管历史接单概率
 * */
class EvaluateData(val call: EvaluateCallBack):BaseData<EvaluateBean>() {
    interface EvaluateCallBack{
        fun getEvaluateDataRequest(data:EvaluateBean)
        fun getEvaluateDataError()
    }
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }
    fun getEvaluateData(pageNo:Int,userId:String){
        // The Api call takes userId before pageNo, the reverse of this method's parameter order,
        // and the user comes from the caller rather than from stored user info.
        api(Api.api.getEvaluateData(userId,pageNo)).build()
    }
    override fun onSucceedRequest(data: EvaluateBean, what: Int) {
        call.getEvaluateDataRequest(data)
    }
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        call.getEvaluateDataError()
    }
}
