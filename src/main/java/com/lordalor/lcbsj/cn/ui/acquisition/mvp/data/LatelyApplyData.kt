/*
 * Queries the latest application for applyUserId together with the current user's id, and hands
 * the callback either the LatelyApplyBean or an error after toasting it.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.data

import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.LatelyApplyBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 * function:查询最近一单
 * */
class LatelyApplyData(val call: LatelyApplyCallBack):BaseData<LatelyApplyBean>() {
    interface LatelyApplyCallBack{
        fun getLatelyApplyDataRequest(data:LatelyApplyBean)
        fun getLatelyApplyDataError()
    }
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }
    fun getLatelyApplyData(applyUserId:String){
        // The !! makes a null stored user id throw a NullPointerException here, before any request
        // is built, so it never reaches the Api.
        api(Api.api.getLatelyApplyData(applyUserId,SpUserInfoGet.getUserId()!!)).build()
    }
    override fun onSucceedRequest(data: LatelyApplyBean, what: Int) {
        call.getLatelyApplyDataRequest(data)
    }
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.getLatelyApplyDataError()
    }
}
