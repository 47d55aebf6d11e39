/*
 * Fetches a page of promotion records filtered by a keyword for the stored company and user. It
 * passes the GeneralizeBean, or a bare failure signal, to the Generalize listener. getGeneralize
 * starts the request, and the overrides forward its outcome.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.data

import com.lordalor.lcbsj.cn.ui.property.mvp.bean.GeneralizeBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet

/**我的推广*/
class GeneralizeDate(private val generalize:Generalize):BaseData<GeneralizeBean>() {
    interface Generalize{
        fun getGeneralizeRequest(data: GeneralizeBean)
        fun getGeneralizeError()
    }

    override fun requestCache(): SaveInfo = SaveInfo(false, javaClass.name)

    fun getGeneralize(pageNo:Int,keyword:String){
        // companyId is force-unwrapped, so a null stored value throws NullPointerException here
        // before any request is made. userId is passed as stored.
        api(Api.api.getGeneralize(SpUserInfoGet.companyId!!,pageNo,keyword,SpUserInfoGet.userId)).build()
    }
    override fun onSucceedRequest(data: GeneralizeBean, what: Int) {
        generalize.getGeneralizeRequest(data)
    }
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        // No toast is shown and msg is dropped, so the listener is the only part that learns of
        // the failure.
        generalize.getGeneralizeError()
    }
}
