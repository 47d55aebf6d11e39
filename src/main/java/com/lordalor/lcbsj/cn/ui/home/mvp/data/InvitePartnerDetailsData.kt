/*
 * Loads invitation details for one partner company as seen from the stored company, and forwards
 * the bean to an InvitePartnerDetails listener. Errors are toasted before the listener's error
 * hook runs.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.data

import com.lordalor.lcbsj.cn.ui.home.mvp.bean.InvitePartnerDetailsBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class InvitePartnerDetailsData (val invitepartnerdetails:InvitePartnerDetails) : BaseData<InvitePartnerDetailsBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,this.javaClass.name)
    }

    fun getDetails(companyId:String,pageNo:Int){
        // The argument order matters: the stored own company id comes first and the given partner
        // companyId second. pageNo is not part of the request.
        api(Api.api.getDetails(SpUserInfoGet.getCompanyId()!!,companyId)).build()
    }

    override fun onSucceedRequest(data: InvitePartnerDetailsBean, what: Int) {
        invitepartnerdetails.getDetailsRequest(data)
    }

    /**
     * The toast is shown before the error callback.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        invitepartnerdetails.getDetailsError()
    }

    interface InvitePartnerDetails{
        fun getDetailsError()
        fun getDetailsRequest(data: InvitePartnerDetailsBean)
    }
}
