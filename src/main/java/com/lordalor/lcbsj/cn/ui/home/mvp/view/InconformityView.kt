/*
 * Declares a view that receives a parsed query report or a bare failure signal.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.QueryReportBean

interface InconformityView:BaseView {

    fun getQueryReportRequest(data: QueryReportBean)

    fun getQueryReportError()

}
