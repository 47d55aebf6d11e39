/*
 * Sends a query-report request that carries a person's name, card number, mobile number, bank
 * number, template id, SMS code, car numbers and car value. A loading indicator is shown just
 * before the request starts. The data object's disposable is registered so the base presenter can
 * clean it up.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcb.cn.ui.home.mvp.bean.User3ElementsVerifyBean
import com.lordalor.lcb.cn.ui.home.mvp.data.User3ElementsVerifyData
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.QueryReportBean
import com.lordalor.lcbsj.cn.ui.home.mvp.data.QueryReportData
import com.lordalor.lcbsj.cn.ui.home.mvp.view.User3ElementsView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class User3ElementsPrsenter(owner: LifecycleOwner, val view: User3ElementsView, val mContext: Context) : BasePresenter(owner, view, mContext), QueryReportData.QueryReport, User3ElementsVerifyData.User3ElementsVerifyCallBack {
    override fun getUser3ElementsVerifyRequest(data: User3ElementsVerifyBean) {
    }

    override fun getUser3ElementsVerifyError() {

    }

    override fun presenterDestroy() {

    }

    override fun getQueryReportRequest(data: QueryReportBean) {
    }

    override fun getQueryReportError() {

    }

    private val queryreport = QueryReportData(this)

    /**
     * Every argument is passed to QueryReportData in the same order it is received; the values are
     * not checked or changed here.
     */
    fun getQueryReport(trueName: String, cardNo: String, mobile: String, bankNo: String, templateId: String, smsCode: String, carNums: String, carValue: String) {
        view.showLoading(mContext)
        queryreport.getQueryReport(trueName, cardNo, mobile, bankNo, templateId, smsCode, carNums, carValue)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // A null disposable means no query has been started, and in that case nothing is added.
        if (queryreport.getDisposable() != null) {
            list.add(queryreport.getDisposable()!!)
        }
    }
}
