/*
 * Requests partner data for the stored company and user, then hands the reply to a CpuntPartner
 * listener supplied at construction. getCpuntPartner starts the request. On success the bean goes
 * straight to the listener. On failure the message is toasted first and then the listener's error
 * hook runs, so the screen can reset its loading state.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.data

import com.lordalor.lcbsj.cn.ui.home.mvp.bean.CpuntPartnerBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class CpuntPartnerData (val cpuntpartner:CpuntPartner) : BaseData<CpuntPartnerBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false,this.javaClass.name)
    }

    fun getCpuntPartner(){
        // The company id and the user id must both be stored already, because !! throws a
        // NullPointerException before any request is built if either one is null.
        api(Api.api.getCpuntPartner(SpUserInfoGet.getCompanyId()!!,SpUserInfoGet.getUserId()!!)).build()
    }
    override fun onSucceedRequest(data: CpuntPartnerBean, what: Int) {
        cpuntpartner.getCpuntPartnerReequest(data)
    }

    /**
     * The toast comes before the callback, so the message shows even if the listener closes or
     * replaces the screen.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        cpuntpartner.getCpuntPartnerError()
    }

    /**
     * A listener gets exactly one of these two calls for each request.
     */
    interface CpuntPartner{
        fun getCpuntPartnerReequest(data: CpuntPartnerBean)
        fun getCpuntPartnerError()
    }
}
