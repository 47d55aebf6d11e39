/*
 * Loads one loan application's details and buys a service by recharge id for ClientDetailsView.
 * Both requests show the loading indicator first, and every success and error callback hides it.
 * ClientDetailsData and BuyServiceByRechargeData both call back into this presenter.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.BuyServiceByRechargeBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.ClientDetailsBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.data.BuyServiceByRechargeData
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.data.ClientDetailsData
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.ClientDetailsView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class ClientDetailsPresenter(owner: LifecycleOwner, val view: ClientDetailsView, val context: Context) : BasePresenter(owner, view,context), ClientDetailsData.ClientDetailsCallBack,
    BuyServiceByRechargeData.BuyServiceByRechargeCallBack {
    /**
     * Both data objects take this presenter as their callback.
     */
    private val byRechargeData = BuyServiceByRechargeData(this)
    private val clientDetails = ClientDetailsData(this)

    fun getBuyServiceByRechargeData(rechargeId:String){
        view.showLoading(context)
        byRechargeData.getBuyServiceByRechargeData(rechargeId )
    }
    /**
     * Order: the indicator is hidden, the whole bean is delivered, then result.status is passed
     * separately.
     */
    override fun getLoanApplyInfoRequest(data: ClientDetailsBean) {
        view.dismissLoading(context)
        view.getLoanApplyInfoRequest(data)
        view.getLoanApplyInfoStatus(data.result.status)
    }

    /**
     * Only this error is forwarded to the view; a failed recharge purchase just hides the
     * indicator.
     */
    override fun getLoanApplyInfoError() {
        view.dismissLoading(context)
        view.getLoanApplyInfoError()

    }

    fun getLoanApplyInfo(applyId:String){
        view.showLoading(context)
        clientDetails.getLoanApplyInfo(applyId )
    }

    override fun presenterDestroy() {

    }

    /**
     * Each disposable is added only when it is non-null.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        clientDetails.disposable?.let { list.add(it) }
        byRechargeData.disposable?.let { list.add(it) }
    }

    override fun getBuyServiceByRechargeDataRequest(data: BuyServiceByRechargeBean) {
        view.dismissLoading(context)
        view.getBuyServiceByRechargeDataRequest(data)
    }

    override fun getBuyServiceByRechargeDataError() {
        view.dismissLoading(context)
    }
}
