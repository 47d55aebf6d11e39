/*
 * Links ReportView and ReportData. It acts as ReportData's listener. Page requests go down to
 * ReportData unchanged, and results and errors come straight back up to the view.
 * addDisposableList gives the base presenter ReportData's current disposable, if there is one.
 */
package com.lordalor.lcbsj.cn.ui.report.mvp.presenter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.report.mvp.bean.ReportBean
import com.lordalor.lcbsj.cn.ui.report.mvp.data.ReportData
import com.lordalor.lcbsj.cn.ui.report.mvp.view.ReportView
import io.reactivex.disposables.Disposable

class ReportPresenter(owner: LifecycleOwner, val view: ReportView,val mContext:Context):BasePresenter(owner,view,mContext),ReportData.Report {
    /**
     * ReportData gets this presenter as its listener, so its success and error callbacks land in
     * the two overrides below.
     */
    private val report:ReportData= ReportData(this)
    override fun presenterDestroy() {

    }

    override fun getReportDataRequest(data: ReportBean) {
        view.getReportDataRequest(data)
    }

    override fun getReportDataError() {
        view.getReportDataError()
    }
    fun getReportData(pageNo: Int,keyword:String){
        report.getReportData((pageNo),keyword)
    }
    override fun addDisposableList(list: ArrayList<Disposable>) {
        // This adds at most one entry, the single disposable ReportData holds. Nothing is added
        // while it is null.
        report.disposable?.let {
            list.add(it)
        }
    }
}
