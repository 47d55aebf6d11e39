/*
 * Requests a report export for one day for the stored company and gives the ExportReportByDayBean,
 * or a failure, to the ExportReportByDay listener. getExport starts the call, and the overrides
 * relay its outcome.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.data

import com.lordalor.lcbsj.cn.ui.property.mvp.bean.ExportReportByDayBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class ExportReportByDayData(val exportreportbyday: ExportReportByDay):BaseData<ExportReportByDayBean>() {

    /**
     * Only the one day goes with the company from SpUserInfoGet.
     */
    fun getExport(day: String){
        // The day string goes out as given; its format is not checked here.
        api(
            Api.api.getExport(companyId = SpUserInfoGet.companyId,
            day  = day
            )
        ).build()
    }

    override fun requestCache(): SaveInfo {
        return SaveInfo(false,this::class.java.name)
    }
    override fun onSucceedRequest(data: ExportReportByDayBean, what: Int) {
        exportreportbyday.getExportRequest(data)
    }
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        // The error is shown to the user before the listener is told, and the listener does not
        // receive the message.
        Toast.Tips(msg)
        exportreportbyday.getExportError()
    }
    interface ExportReportByDay{
        fun getExportRequest(data: ExportReportByDayBean)
        fun getExportError()
    }

}
