/*
 * Fetches one page of agency details for a caller-supplied company and passes the
 * AgencyDetalsBean, or a failure, to the AgencyDetals listener. Unlike AgencyData, no user id is
 * sent and companyId does not come from SpUserInfoGet.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.data

import com.lordalor.lcbsj.cn.ui.property.mvp.bean.AgencyDetalsBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

class AgencyDetalsData(val agencydetals: AgencyDetals):BaseData<AgencyDetalsBean>() {


    fun getAgencyDetals(companyId: String,pageNo: Int){
        api(
            Api.api.getAgencyDetals(companyId = companyId,
                pageNo = pageNo
            )
        ).build()
    }

    override fun requestCache(): SaveInfo {
        // The cache key is the runtime class name, with false as the first SaveInfo argument.
        return SaveInfo(false,this::class.java.name)
    }

    override fun onSucceedRequest(data: AgencyDetalsBean, what: Int) {
        agencydetals.getAgencyDetalsRequest(data)
    }
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        agencydetals.getAgencyDetalsError()
    }
    interface AgencyDetals{
        fun getAgencyDetalsRequest(data: AgencyDetalsBean)
        fun getAgencyDetalsError()
    }

}
