/*
 * Loads recharge data for a view behind a loading indicator. getRechargeData shows the indicator
 * and starts the request on a RechargeData that calls back into this presenter. The success and
 * error callbacks each dismiss the indicator before passing the result, or the failure, to the
 * view, so the indicator closes on either outcome.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.RechargeBean
import com.lordalor.lcbsj.cn.ui.user.mvp.data.RechargeData
import com.lordalor.lcbsj.cn.ui.user.mvp.view.RechargeView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class RechargePresenter : BasePresenter,RechargeData.Recharge{

    private val recharge = RechargeData(this)
    val view:RechargeView
    val mContext:Context
    constructor(owner: LifecycleOwner,view:RechargeView,mContext: Context):super(owner, view, mContext){
        this.view = view
        this.mContext = mContext
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Nothing is added while no request has produced a disposable.
        recharge.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }

    override fun getRechargeDataRequest(data: RechargeBean) {
        view.dismissLoading(mContext)
        view.getRechargeDataRequest(data)
    }

    override fun getRechargeDataError() {
        view.dismissLoading(mContext)
        view.getRechargeDataError()
    }

    fun getRechargeData(){
        view.showLoading(mContext)
        recharge.getRechargeData()
    }
}
