/*
 * Fetches one page of agency data for the stored company and user and passes the AgencyBean, or a
 * failure, to the Agency listener given at construction. getAgency starts the request, and the
 * overrides below route its outcome to that listener.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.data

import com.lordalor.lcbsj.cn.ui.property.mvp.bean.AgencyBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class AgencyData(val agency: Agency):BaseData<AgencyBean>() {


    fun getAgency(pageNo: Int){
        api(
            Api.api.getAgency(companyId = SpUserInfoGet.companyId,
                userId = SpUserInfoGet.userId, pageNo = pageNo
            )
        ).build()
    }

    override fun requestCache(): SaveInfo {
        return SaveInfo(false,this::class.java.name)
    }

    override fun onSucceedRequest(data: AgencyBean, what: Int) {
        agency.getAgencyRequest(data)
    }
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        // The message is shown here, before the listener hears of the error.
        Toast.Tips(msg)
        agency.getAgencyError()
    }
    interface Agency{
        fun getAgencyRequest(data: AgencyBean)
        fun getAgencyError()
    }

}
