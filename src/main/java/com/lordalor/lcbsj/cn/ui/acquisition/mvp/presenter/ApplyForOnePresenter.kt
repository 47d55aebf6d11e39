/*
 * Submits an application form through ApplyData and brings the result back to ApplyForOneView.
 * Each putApplyData overload shows the loading indicator and passes its strings on unchanged.
 * ApplyData then answers through the ApplyCallBack methods implemented here. Those hide the
 * indicator on both success and failure, and only success reaches the view. The pending request's
 * disposable is handed out through addDisposableList.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.data.ApplyData
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.ApplyForOneView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class ApplyForOnePresenter(owner: LifecycleOwner, val view: ApplyForOneView, val context: Context) : BasePresenter(owner, view,context), ApplyData.ApplyCallBack {
    /**
     * Created with this presenter as its callback, so its replies come back to putApplyDataRequest
     * or putApplyDataError.
     */
    private val applyData = ApplyData(this)
    override fun putApplyDataRequest() {
        view.dismissLoading(context)
        view.putApplyDataRequest()
    }

    override fun putApplyDataError() {
        view.dismissLoading(context)
    }

    /**
     * Text-only form: ten fields, passed to ApplyData in the order they are declared.
     */
    fun putApplyData(organizationType:String,
                     organizationFullName:String,
                     organizationAbbreviation:String,
                     teamName:String,
                     teamDescption:String,
                     city:String,
                     businessPhone:String,
                     address:String,
                     loanFee:String,
                     otherFee:String,
    ){
        view.showLoading(context)
        applyData.putApplyData(organizationType,organizationFullName,organizationAbbreviation,teamName,teamDescption,city,businessPhone,address,loanFee,otherFee)
    }

    /**
     * Same as the ten-field overload, with six image strings appended after otherFee in
     * declaration order.
     */
    fun putApplyData(organizationType:String,
                     organizationFullName:String,
                     organizationAbbreviation:String,
                     teamName:String,
                     teamDescption:String,
                     city:String,
                     businessPhone:String,
                     address:String,
                     loanFee:String,
                     otherFee:String,
                     headImage:String,
                     personalLogoImage:String,
                     workImage:String,
                     workProofImage:String,
                     businessLicenseImage:String,
                     laborContractImage:String,
    ){
        view.showLoading(context)
        applyData.putApplyData(organizationType,organizationFullName,organizationAbbreviation,teamName,teamDescption,city,businessPhone,address,loanFee,otherFee,headImage,personalLogoImage,workImage,workProofImage,businessLicenseImage,laborContractImage)
    }

    override fun presenterDestroy() {
    }

    /**
     * ApplyData's disposable is added only when it is non-null; while it is null the list is left
     * unchanged.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        applyData.disposable?.let { list.add(it) }
    }
}
