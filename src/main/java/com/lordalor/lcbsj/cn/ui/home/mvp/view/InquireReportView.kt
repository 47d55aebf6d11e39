/*
 * Declares a view contract for three loads: query report, template modules and inquire data. Each
 * load has a success callback that carries its parsed bean and an error callback with no
 * arguments.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.InquireReportBean
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.QueryReportBean
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.TemplateModuleBean

interface InquireReportView:BaseView {

    fun getQueryReportRequest(data: QueryReportBean)

    fun getTemplateModuleRequest(result: List<TemplateModuleBean.ResultBean>)

    fun getInquireDataRequest(data: InquireReportBean)

    fun getInquireDataError()

    fun getQueryReportError()

    fun getTemplateModuleError()
}
