/*
 * Fetches one page of reports for the stored company and user, filtered by a keyword. It passes
 * the parsed ReportBean or the error to the Report listener given to the constructor.
 */
package com.lordalor.lcbsj.cn.ui.report.mvp.data

import com.lordalor.lcbsj.cn.ui.report.mvp.bean.ReportBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class ReportData(val report: Report):BaseData<ReportBean>(){
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    interface Report{
        fun getReportDataRequest(data: ReportBean)
        fun getReportDataError()
    }
    /**
     * The company and user IDs are read from stored user info on each call, not captured when the
     * object is built.
     */
    fun getReportData(pageNo: Int,keyword:String){
        api(Api.api.getReportData(SpUserInfoGet.getCompanyId(), SpUserInfoGet.getUserId(),pageNo,keyword)).build()

    }

    override fun onSucceedRequest(data: ReportBean, what: Int) {
        report.getReportDataRequest(data)
    }

    /**
     * The server message is shown as a toast before the listener is told about the failure.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        report.getReportDataError()
    }
}
