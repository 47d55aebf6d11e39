/*
 * Drives the application-details screen. getLoanApplyInfo loads the saved application through
 * ApplyInfoData, and three submit methods send edited fields through ModifyData. Every request
 * first shows the loading dialog, and each success or error callback dismisses it before anything
 * else. All three submits share one pair of callbacks, putModifyDataRequest and
 * putModifyDataError, so the view cannot tell which submit finished. The disposables of both data
 * objects are added to the list the base class passes in.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.AcquisitionBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.ModifyBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.data.ApplyInfoData
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.data.ModifyData
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.ApplyDataView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * 申请资料: loads the saved application and sends changes to it.
 */
class ApplyDataPresenter(owner: LifecycleOwner, val view: ApplyDataView, val context: Context) : BasePresenter(owner, view, context),
    ApplyInfoData.ApplyInfoCallBack, ModifyData.ModifyCallBack {

    /**
     * Both data objects take this presenter as their callback, so their replies arrive at the
     * overrides below.
     */
    private val applyInfoData = ApplyInfoData(this)
    private val modifyData = ModifyData(this)

    //获取申请信息
    fun getLoanApplyInfo() {
        view.showLoading(context)
        applyInfoData.getLoanApplyInfo()
    }

    override fun getLoanApplyInfoRequest(data: AcquisitionBean) {
        // Dismissed before the view gets the data, so the dialog is gone by the time the screen
        // fills.
        view.dismissLoading(context)
        view.getLoanApplyInfo(data)
    }

    override fun getLoanApplyInfoError() {
        // The dialog must close on failure too, or it would stay up over the screen.
        view.dismissLoading(context)
        view.getLoanApplyInfoError()
    }

    /**
     * 认证/修改数据: the eleven identity strings go to ModifyData in the same order.
     */
    fun putModifyData(realName: String, identityNo: String, address: String, identityTerm: String, headImage: String,
                      businessPhone: String, mainProject: String, businessRange: String, identityFrontImage: String,
                      identityReverseImage: String, workUnit: String) {
        // The two putModifyData overloads differ only in count, eleven strings against sixteen, so
        // the argument count picks one. All arguments are positional Strings, so swapping two
        // still compiles but sends the values under the wrong fields.
        view.showLoading(context)
        modifyData.putModifyData(realName, identityNo, address, identityTerm, headImage, businessPhone,
            mainProject, businessRange, identityFrontImage, identityReverseImage, workUnit)
    }

    /**
     * 修改机构资料: the sixteen strings go to ModifyData in the same order.
     */
    fun putModifyData(organizationType: String, organizationFullName: String, organizationAbbreviation: String, teamName: String,
                      teamDescption: String, city: String, businessPhone: String, address: String, loanFee: String, otherFee: String,
                      headImage: String, personalLogoImage: String, workImage: String, workProofImage: String, businessLicenseImage: String,
                      laborContractImage: String) {
        // Same loading pattern. The reply arrives at the putModifyDataRequest or
        // putModifyDataError shared with the other submits.
        view.showLoading(context)
        modifyData.putModifyData(organizationType, organizationFullName, organizationAbbreviation, teamName,
            teamDescption, city, businessPhone, address, loanFee, otherFee,
            headImage, personalLogoImage, workImage, workProofImage, businessLicenseImage,
            laborContractImage)
    }

    /**
     * 修改全部资料: the fourteen strings go to ModifyData in the same order, which maps the two work
     * images onto their API fields.
     */
    fun putAllData(realName: String, identityNo: String, address: String, identityTerm: String, businessPhone: String,
                   mainProject: String, businessRange: String, identityFrontImage: String, identityReverseImage: String,
                   workUnit: String, workProofImage: String, livingImage: String, headImage: String, workImage: String) {
        // Order matters: workProofImage precedes livingImage, and workImage comes last.
        view.showLoading(context)
        modifyData.putAllData(realName, identityNo, address, identityTerm, businessPhone,
            mainProject, businessRange, identityFrontImage, identityReverseImage,
            workUnit, workProofImage, livingImage, headImage, workImage)
    }

    override fun putModifyDataRequest(data: ModifyBean) {
        view.dismissLoading(context)
        // The ModifyBean is dropped; the view only learns that the change succeeded.
        view.putModifyDataRequest()
    }

    override fun putModifyDataError() {
        // On failure the dialog closes but the view gets no call, so it stays as it was.
        view.dismissLoading(context)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // disposable can be null before a request has run; ?.let skips it then.
        applyInfoData.disposable?.let { list.add(it) }
        modifyData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {
    }
}
