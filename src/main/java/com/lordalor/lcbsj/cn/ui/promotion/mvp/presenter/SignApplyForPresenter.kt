/*
 * Presenter for a signing-application screen. It loads product info and application details and
 * starts an Alipay payment, each through its own data object, which reports back to this class
 * through the callback interfaces it implements. Each request shows the view's loading indicator,
 * and each success or error callback of a data object dismisses it before passing results on to
 * the view. applyDetails stores productApplyId, and payOK later puts that value into the success
 * screen's intent, so if no details were loaded first the extra is an empty string.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.base.BaseContext
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.data.AliPayData
import com.lordalor.lcbsj.cn.ui.pay.AliPay
import com.lordalor.lcbsj.cn.ui.pay.bean.AliBean
import com.lordalor.lcbsj.cn.ui.promotion.activity.PaymentSucceedActivity
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyDetailsBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ProductBaseInfoBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.data.ApplyDetailsData
import com.lordalor.lcbsj.cn.ui.promotion.mvp.data.ProductBaseInfoData
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.SignApplyForView
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class SignApplyForPresenter (owner : LifecycleOwner,
                             val view: SignApplyForView,
                             val context : Context) : BasePresenter(owner, view, context),
    ProductBaseInfoData.ProductBaseInfoCallBack ,AliPayData.AliPayCallBack,AliPay.AliPay_2,
    ApplyDetailsData.ApplyDetailsCallBack {

    private val productBaseInfoData = ProductBaseInfoData(this)
    private val aliPayData = AliPayData(this)
    private val applyDetailsData = ApplyDetailsData(this)
    var productApplyId:String = ""

    /**
     * Hands the base presenter the subscriptions of all three data objects, skipping any whose
     * disposable is still null.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        if(productBaseInfoData.disposable!=null)
            list.add(productBaseInfoData.disposable)
        if(applyDetailsData.disposable!=null)
            list.add(applyDetailsData.disposable)
        if(aliPayData.disposable!=null)
            list.add(aliPayData.disposable)

    }

    fun getProductBaseInfo(laProductId: String){
        view.showLoading(context)
        productBaseInfoData.getProductBaseInfo(laProductId)
    }
    override fun getProductBaseInfoRequest(data: ProductBaseInfoBean) {
        view.dismissLoading(context)
        view.getProductBaseInfoRequest(data)
    }

    override fun getProductBaseInfoError() {
        view.dismissLoading(context)
        view.getProductBaseInfoError()
    }

//支付
    fun getAliPayData(payMoney:String,businessId:String){
        view.showLoading(context)
        aliPayData.getAliPayData(payMoney,businessId,7)
    }
    /**
     * Starts the Alipay SDK with the order string from the response, passing this presenter as the
     * AliPay listener; context must be a BaseActivity or the cast throws ClassCastException.
     */
    override fun getAliPayDataRequest(data: AliBean) {
        view.dismissLoading(context)
        AliPay(this).AliPayStart((context as BaseActivity) as Activity,data.result.alipaySDKString)
    }

    /**
     * Only hides the loading indicator, so the view gets no error notice when the payment-order
     * request fails.
     */
    override fun getAliPayDataError() {
        view.dismissLoading(context)
    }

    /**
     * Opens the payment-success screen with the stored productApplyId and then finishes the
     * current activity, so going back does not return to this page.
     */
    override fun payOK() {
        val intent = Intent(BaseContext.context,PaymentSucceedActivity::class.java)
        intent.putExtra("productApplyId",productApplyId)
        intent.putExtra("type",1)
        ActivityUtils.startActivity(intent)
        (context as BaseActivity).finish()
    }

    fun applyDetails(productApplyId: String) {
        view.showLoading(context)
        this.productApplyId = productApplyId
        applyDetailsData.applyDetails(productApplyId)
    }

    /**
     * Null or blank customer and supplier strings reach the view as empty strings, so a cusName of
     * "  " arrives as "". Scores pass through unchanged.
     */
    override fun applyDetailsRequest(data: ApplyDetailsBean) {
        view.dismissLoading(context)
        view.applyDetailsRequest(data)
        view.applyDetailsCus(
            if(data.result.cusMobile.isNullOrBlank())"" else data.result.cusMobile,
            if(data.result.cusName.isNullOrBlank())"" else data.result.cusName,
            if(data.result.cusHeadImg.isNullOrBlank())"" else data.result.cusHeadImg,
            data.result.cusScore
        )
        // The supplier arguments come in the order head image, mobile, name, which differs from
        // the customer call above (mobile, name, head image).
        view.applyDetailsSup(
            if(data.result.supHeadImg.isNullOrBlank())"" else data.result.supHeadImg,
            if(data.result.supMobile.isNullOrBlank())"" else data.result.supMobile,
            if(data.result.supName.isNullOrBlank())"" else data.result.supName,
            data.result.supScore
        )
        view.applyDetailsElse(
            data.result.prodInfo.productType,
            data.result.applyInfo.makeAmount,
            data.result.applyInfo.proportion,
            data.result.applyInfo.agreementCommission
        )
    }

    override fun applyDetailsError() {
        view.dismissLoading(context)
        view.applyDetailsError()
    }

    override fun presenterDestroy() {

    }
}
