/*
 * Sends a freeze appeal, made of a freeze id and a video address, for the stored user, then
 * reports the AppealForFreezeBean or an error to the callback given at construction.
 * getAppealForFreeze builds and starts the request, and the two overrides hand the outcome back.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.data

import com.lordalor.lcbsj.cn.ui.property.mvp.bean.AppealForFreezeBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class AppealForFreezeData(val call: AppealForFreezeCallBack):BaseData<AppealForFreezeBean>() {
    /**
     * userId is taken from SpUserInfoGet, and freezeId and videoAddress are forwarded without
     * any empty check.
     */
    fun getAppealForFreeze(freezeId:String,videoAddress:String){
        api(
            Api.api.getAppealForFreeze(
                userId = SpUserInfoGet.userId,
                freezeId = freezeId,
                videoAddress = videoAddress
            )
        ).build()
    }
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,this::class.java.name)
    }
    override fun onSucceedRequest(data: AppealForFreezeBean, what: Int) {
        call.getAppealForFreeze(data)
    }
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        // The error text is toasted first, then getAppealForFreezeErrpr is called without the
        // message or flag.
        Toast.Tips(msg)
        call.getAppealForFreezeErrpr()
    }
    interface AppealForFreezeCallBack{
        fun getAppealForFreeze(data:AppealForFreezeBean)
        fun getAppealForFreezeErrpr()
    }
}
