/*
 * Requests payment data for a recharge type through PayData and passes successful results to the
 * view.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PayBean
import com.lordalor.lcbsj.cn.ui.user.mvp.data.PayData
import com.lordalor.lcbsj.cn.ui.user.mvp.view.PayView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class PayPresenter(owner: LifecycleOwner, val view: PayView, val context: Context) : BasePresenter(owner, view, context), PayData.PayCallBack {

    private val paydata: PayData = PayData(this)

    override fun presenterDestroy() {

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Adds PayData's disposable when a request has set one.
        paydata.disposable?.let {
            list.add(it)
        }
    }

    /**
     * Left empty, so a failed request reaches no view method.
     */
    override fun setPayDataError() {

    }

    override fun setPayDataRequest(data: PayBean) {
        view.setPayDataRequest(data)
    }

    fun getPayData(rechargeType: Int) {
        paydata.getPayData(rechargeType)
    }

}
