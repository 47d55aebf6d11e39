/*
 * Fetches one page of recharge detail records for a view. getRechargeDetail passes the page number
 * to a RechargeDetailData that reports back through this presenter. getRechargeDetailRequest and
 * getRechargeDetailError then forward the bean, or the failure, straight to the view. No loading
 * indicator is shown or dismissed here.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.RechargeDetailBean
import com.lordalor.lcbsj.cn.ui.user.mvp.data.RechargeDetailData
import com.lordalor.lcbsj.cn.ui.user.mvp.view.RechargeDetailView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class RechargeDetailPresenter : BasePresenter, RechargeDetailData.RechargeDetail {


    private val rechargedetail = RechargeDetailData(this)
    val view: RechargeDetailView
    val mContext: Context

    constructor(owner: LifecycleOwner, view: RechargeDetailView, mContext: Context) : super(owner, view, mContext) {
        this.view = view
        this.mContext = mContext
    }

    override fun presenterDestroy() {
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Only the data object's current disposable is offered. While it is null, for example
        // before any page is requested, the list is left unchanged.
        rechargedetail.disposable?.let { list.add(it) }
    }


    override fun getRechargeDetailRequest(data: RechargeDetailBean) {
        view.getRechargeDetailRequest(data)
    }

    override fun getRechargeDetailError() {
        view.getRechargeDetailError()
    }


    fun getRechargeDetail(pageNo: Int) {
        rechargedetail.getRechargeDetail(pageNo)
    }


}
