/*
 * Runs one report query for the inconformity screen. getQueryReport shows loading and passes its
 * eight fields to QueryReportData. That helper's success or error callback dismisses the loading
 * and hands the result or the failure to the view. Only the query helper's disposable is
 * collected.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.QueryReportBean
import com.lordalor.lcbsj.cn.ui.home.mvp.data.QueryReportData
import com.lordalor.lcbsj.cn.ui.home.mvp.view.InconformityView

import io.reactivex.disposables.Disposable

class InconformityPresenter(owner : LifecycleOwner , val view : InconformityView , val mContext: Context) : BasePresenter(owner , view , mContext)  , QueryReportData.QueryReport{
    private val queryreport = QueryReportData(this)
    /**
     * Adds nothing when no query has been started.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (null != queryreport.disposable){
            list.add(queryreport.disposable !!)
        }
    }

    override fun presenterDestroy() {
    }

    /**
     * The fields go to the query directly, with no verification step before it.
     */
    fun getQueryReport(trueName : String , cardNo : String , mobile : String , bankNo : String , templateId : String , smsCode : String , carNums : String , carValue : String) {
        view.showLoading(mContext)
        queryreport.getQueryReport(trueName,cardNo,mobile,bankNo,templateId, smsCode,carNums,carValue)
    }
    override fun getQueryReportRequest(data: QueryReportBean) {
        view.dismissLoading(mContext)
        view.getQueryReportRequest(data)
    }

    override fun getQueryReportError() {
        view.dismissLoading(mContext)
        view.getQueryReportError()
    }
}
