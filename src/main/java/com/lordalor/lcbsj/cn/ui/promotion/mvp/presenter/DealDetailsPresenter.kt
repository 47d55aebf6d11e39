/*
 * Loads one product application's details and splits the response into several view updates.
 * applyDetails shows the loading indicator and asks ApplyDetailsData, which reports back through
 * applyDetailsRequest or applyDetailsError because this presenter is its callback. Both callbacks
 * dismiss the loading indicator first, so it is hidden however the request ends. The data object's
 * disposable is offered to BasePresenter through addDisposableList.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyDetailsBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.data.ApplyDetailsData
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.DealDetailsView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class DealDetailsPresenter
    (owner: LifecycleOwner, val view: DealDetailsView, val context: Context) :
    BasePresenter(owner, view, context), ApplyDetailsData.ApplyDetailsCallBack {

    private val applyDetails = ApplyDetailsData(this)

    // Adds the data object's current disposable to the given list; when it is null, nothing is
    // added.
    override fun addDisposableList(list: ArrayList<Disposable>) {
        applyDetails.disposable?.let { list.add(it) }
    }

    /** 申请产品明细 */
    fun applyDetails(productApplyId: String) {
        view.showLoading(context)
        applyDetails.applyDetails(productApplyId)
    }


    override fun applyDetailsRequest(data: ApplyDetailsBean) {
        view.dismissLoading(context)
        // The whole bean goes to the view first, and the calls below then pass selected fields one
        // at a time.
        view.applyDetailsRequest(data)

        // Blank values are replaced with defaults before handing them to the view
        val cusScore = data.result.cusScore
        val cusHeadImg = data.result.cusHeadImg.let { if (it.isNullOrBlank()) "" else it }
        val cusName = data.result.cusName.let { if (it.isNullOrBlank()) "" else it }
        val cusMobile = data.result.cusMobile.let { if (it.isNullOrBlank()) "" else it }
        view.cusDetails(cusScore, cusHeadImg, cusName, cusMobile)

        val supScore = data.result.supScore
        val supHeadImg = data.result.supHeadImg.let { if (it.isNullOrBlank()) "" else it }
        val supName = data.result.supName.let { if (it.isNullOrBlank()) "" else it }
        val supMobile = data.result.supMobile.let { if (it.isNullOrBlank()) "" else it }
        view.supDetails(supScore, supHeadImg, supName, supMobile)

        val productType = data.result.prodInfo.productType
        val makeAmount = data.result.applyInfo.makeAmount.let { if (it.isNullOrBlank()) "" else it }
        val agreementCommission = data.result.applyInfo.agreementCommission.let { if (it.isNullOrBlank()) "" else it }
        // Unlike the fields above, these two default to "0" instead of "": a finalProportion of
        // null or "  " reaches elseDetails as "0", while a blank makeAmount arrives as "".
        val finalMakeAmount = data.result.applyInfo.finalMakeAmount.let { if (it.isNullOrBlank()) "0" else it }
        val finalProportion = data.result.applyInfo.finalProportion.let { if (it.isNullOrBlank()) "0" else it }
        view.elseDetails(productType, makeAmount, agreementCommission, finalMakeAmount, finalProportion)
    }

    override fun applyDetailsError() {
        // Dismissing here as well as on success means a failed request never leaves the loading
        // indicator showing.
        view.dismissLoading(context)
        view.applyDetailsError()
    }

    override fun presenterDestroy() {

    }
}
