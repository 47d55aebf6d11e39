/*
 * Fetches the current user's acquisition details and routes the outcome to an AcquisitionCallBack.
 * getAcquistionData starts the request through BaseData's api(...).build() chain, and the base
 * class later calls onSucceedRequest or onErrorRequest. On success the result is first stored as
 * JSON in user preferences and only then dispatched. Failures are swallowed.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.data

import com.google.gson.Gson
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.AcquisitionBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut

class AcquisitionData(val call: AcquisitionCallBack) : BaseData<AcquisitionBean>() {
    override fun requestCache(): SaveInfo? {
        return SaveInfo(false, javaClass.name)
    }
    
    //获取获客详情
    fun getAcquistionData() {
        // The stored user id is passed through without a null check.
        api(Api.api.getAcquistionData(SpUserInfoGet.userId)).build()
    }
    
    
    override fun onSucceedRequest(data: AcquisitionBean, what: Int) {
        // Runs before any callback, so the stored copy is refreshed even when no view callback
        // fires.
        SpUserInfoPut.putHuokeData(Gson().toJson(data.result))
        // A missing laUserInfo means no application yet; otherwise its status goes on, then an
        // expired grade asks for payment.
        if (data.result.laUserInfo == null) {
            call.setAcquistionNull(data.result)
        } else {
            // A missing examineInfo or opinion becomes an empty string, so the view never receives
            // null here.
            call.setAcquistion(data.result.laUserInfo.status, data.result.examineInfo?.examineOpinion ?: "", data.result)
            // This fires after setAcquistion, so the view sees the status first. A null userGrade
            // triggers neither expiry handling nor any further call.
            if (data.result.userGrade != null && !data.result.userGrade.isIsEffective) call.isEffectiveFlase(data.result)
        }
    }
    
    /**
     * Left empty, so a failed request shows no toast and calls no callback, and the view gets no
     * signal at all.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
    
    }
    
    interface AcquisitionCallBack {
        //获取获客详情
        fun getAcquistionData()
        
        //设置获客信息
        fun setAcquistion(status: Int, examineOpinion: String, result: AcquisitionBean.ResultBean)
        
        //如果到期则设置为无效
        fun isEffectiveFlase(userGrade: AcquisitionBean.ResultBean)
        
        //判断是否有客户信息
        fun setAcquistionNull(userGrade: AcquisitionBean.ResultBean)
    }
}
