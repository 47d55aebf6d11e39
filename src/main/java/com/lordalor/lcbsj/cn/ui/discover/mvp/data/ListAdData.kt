/*
 * Requests the ad list for a place id and treats the response as usable only when returnCode is 0
 * and result is non-empty. Every other outcome, including a failed request, calls getListAdError.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.data

import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.ListAdBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo

class ListAdData(val call: ListAdCallBack) : BaseData<ListAdBean>() {
    interface ListAdCallBack {
        fun getListAdError()
        fun getListAdRequest(data: ListAdBean)
    }
    fun getListAd(placeId:String){
        api(Api.api.getListAd(placeId)).build()
    }
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }
    override fun onSucceedRequest(data: ListAdBean, what: Int) {
        // For example, a response with returnCode 0 but an empty result still goes to
        // getListAdError.
        if(data.returnCode==0){
            if(data.result.size>0){
                call.getListAdRequest(data)
            }else{
                call.getListAdError()
            }
        }else{
            call.getListAdError()
        }
    }
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        // No toast is shown for failures here, and flag and msg are ignored.
        call.getListAdError()
    }
}
