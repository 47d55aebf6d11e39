/*
 * Contract for a statement screen that receives statement data and daily export report data
 * separately.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.ExportReportByDayBean
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.StatementBean

interface StatementView : BaseView {
    fun getStatementRequest(data: StatementBean)
    fun getExportRequest(data: ExportReportByDayBean)
}
