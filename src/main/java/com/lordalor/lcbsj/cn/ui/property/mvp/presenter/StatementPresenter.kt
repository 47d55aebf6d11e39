/*
 * Handles two requests for the statement screen: fetching the statement and exporting the report
 * for one day. Each has its own data object, which calls back into this presenter. Only the export
 * shows a loading indicator, and both of its callbacks hide it again. The statement request passes
 * its result to the view with no indicator and ignores errors.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.ExportReportByDayBean
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.StatementBean
import com.lordalor.lcbsj.cn.ui.property.mvp.data.ExportReportByDayData
import com.lordalor.lcbsj.cn.ui.property.mvp.data.StatementData
import com.lordalor.lcbsj.cn.ui.property.mvp.view.StatementView

import io.reactivex.disposables.Disposable

class StatementPresenter(owner: LifecycleOwner, val mContext: Context, val view: StatementView) : BasePresenter(owner, view, mContext), StatementData.Statement, ExportReportByDayData.ExportReportByDay {
    //导出流水
    private val exportreportbyday: ExportReportByDayData = ExportReportByDayData(this)

    //流水
    protected val statement: StatementData = StatementData(this)

    /**
     * 开始获取数据
     */
    fun getExport(day: String) {
        view.showLoading(mContext)
        // The day string is passed on unchanged; checking its format is left to
        // ExportReportByDayData.
        exportreportbyday.getExport(day)//导出流水接口
    }

    /**
     * 导出成功函数
     */
    override fun getExportRequest(data: ExportReportByDayBean) {
        view.dismissLoading(mContext)
        view.getExportRequest(data)
    }

    /**
     * 导出失败函数
     */
    override fun getExportError() {
        // A failed export only hides the indicator, so the view is not told of the error.
        view.dismissLoading(mContext)
    }

    /**
     * 流水成功
     */
    override fun getStatementRequest(data: StatementBean) {
        // No indicator was shown for this request, so none needs hiding here.
        view.getStatementRequest(data)
    }

    /**
     * 获取流水
     */
    fun getStatement() {
        statement.getStatement()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Nothing is added until a request has set its disposable.
        statement.disposable?.let { list.add(it) }
        exportreportbyday.disposable?.let { list.add(it) }
    }

    /**
     * 流水错误
     */
    override fun getStatementError() {

    }

    override fun presenterDestroy() {}
}
