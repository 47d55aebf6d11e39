/*
 * Contract for a report screen: getReportDataRequest receives a loaded ReportBean, and
 * getReportDataError signals a failed load.
 */
package com.lordalor.lcbsj.cn.ui.report.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.report.mvp.bean.ReportBean

interface ReportView : BaseView {
    fun getReportDataRequest(data: ReportBean)
    fun getReportDataError()
}
