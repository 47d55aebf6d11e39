/*
 * Fetches a report by template id for the stored company and user, and passes the reply to an
 * InquireReport listener. A failure is toasted and then the listener's error hook is called.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.data

import com.lordalor.lcbsj.cn.ui.home.mvp.bean.InquireReportBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 * 查询申请者自己的报告
 */
class InquireReportData(val inquirereport:InquireReport) : BaseData<InquireReportBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,this.javaClass.name)
    }

    /**
     *@param templateId
     */
    fun getInquireData(templateId:Int){
        // The template id comes first, then the stored company id and user id. Both stored ids are
        // asserted with !!, which throws a NullPointerException if either is missing.
        api(Api.api.getInquireData(templateId,SpUserInfoGet.getCompanyId()!!,SpUserInfoGet.getUserId()!!)).build()
    }

    override fun onSucceedRequest(data: InquireReportBean, what: Int) {
        inquirereport.getInquireDataRequest(data)
    }

    /**
     * Every failure code is treated the same way here: show the message, then notify the listener.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        inquirereport.getInquireDataError()
    }

    interface InquireReport {
        fun getInquireDataRequest(data: InquireReportBean)
        fun getInquireDataError()
    }
}
