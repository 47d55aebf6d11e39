/*
 * Drives three independent payment requests for BayServiceView: a purchase through BuyLamData, an
 * Alipay order through AliPayData and a service payment through BayServiceData. Each public method
 * shows the loading indicator and starts its request. The matching pair of callbacks hides the
 * indicator again. Only the success side reaches the view, and in the Alipay case the AliBean is
 * passed on unchanged.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.data.AliPayData
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.data.BayServiceData
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.data.BuyLamData
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.BayServiceView
import com.lordalor.lcbsj.cn.ui.pay.bean.AliBean

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class BayServicePresenter(owner: LifecycleOwner, val view: BayServiceView, val context: Context) : BasePresenter(owner, view,context), BayServiceData.BayServiceCallBack, AliPayData.AliPayCallBack, BuyLamData.BuyLamCallBack {
    /**
     * All three data objects receive this presenter as their callback, which is why it implements
     * all three CallBack interfaces.
     */
    private val buyLamData =BuyLamData(this)
    private val alipay = AliPayData(this)
    private val payService = BayServiceData(this)

    fun getBuyLamData(laUserId:String,payWay:Int){
        view.showLoading(context)
        buyLamData.getBuyLamData(laUserId, payWay)
    }
    override fun getBuyLamDataRequest() {
        view.dismissLoading(context)
        view.getBuyLamDataRequest()
    }

    override fun getBuyLamDataError() {
        view.dismissLoading(context)

    }

    /**
     * payMoney, businessId and type go to AliPayData in the same order; the resulting AliBean
     * comes back through getAliPayDataRequest.
     */
    fun getAliPayData(payMoney:String, businessId:String, type:Int){
        view.showLoading(context)
        alipay.getAliPayData( payMoney,  businessId,  type)
    }

    override fun getAliPayDataRequest(data: AliBean) {
        view.dismissLoading(context)
        view.getAliPayDataRequest(data)
    }

    override fun getAliPayDataError() {
        view.dismissLoading(context)
    }

    fun payService(applyId:String,payWay:Int){
        view.showLoading(context)
        payService.payService(applyId,payWay )
    }

    override fun payServiceRequest() {
        view.dismissLoading(context)
        view.payServiceRequest()
    }

    override fun payServiceError() {
        view.dismissLoading(context)
    }


    override fun presenterDestroy() {

    }

    /**
     * Collects whichever of the three disposables are non-null; a null one is skipped.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        payService.disposable?.let { list.add(it) }
        alipay.disposable?.let { list.add(it) }
        buyLamData.disposable?.let { list.add(it) }
    }
}
