/*
 * Presenter for the signing step, offering three server actions on an application: launching a
 * sign, confirming a sign, and updating it with a final amount and proportion. Each action shows
 * the loading indicator and hands its arguments to its own data object. On success the indicator
 * is dismissed and the same view method signRequest is called, so the view cannot tell which
 * action finished. On error only the indicator is dismissed.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.UpdateApplyDetailsBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.data.LaunchSignData
import com.lordalor.lcbsj.cn.ui.promotion.mvp.data.SureSignData
import com.lordalor.lcbsj.cn.ui.promotion.mvp.data.UpdateApplyDetailsData
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.SignView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class SignPresenter(owner: LifecycleOwner,
                    val view: SignView,
                    val context : Context)
    : BasePresenter(owner , view , context), LaunchSignData.LaunchSignCallBack, SureSignData.SureSignCallBack ,UpdateApplyDetailsData.UpdateApplyDetailsCallBack{

    private val launchSignData = LaunchSignData(this)
    private val sureSignData = SureSignData(this)
    private val updateApplyDetailsData = UpdateApplyDetailsData(this)


    /**
     * Passes the base presenter the subscription of each data object whose disposable is not null.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        if(launchSignData.disposable!=null)
            list.add(launchSignData.disposable)
        if(sureSignData.disposable!=null)
            list.add(sureSignData.disposable)
        if(updateApplyDetailsData.disposable!=null)
            list.add(updateApplyDetailsData.disposable)

    }

    /**
     * lanuchSign and sureSign take the same three arguments and differ only in which data object
     * sends them.
     */
    fun lanuchSign(productApplyId:String,makeAmount:String,proportion:String) {
        view.showLoading(context)
        launchSignData.lanuchSign(productApplyId,makeAmount,proportion)
    }



    override fun lanuchSignRequest() {
        view.dismissLoading(context)
        view.signRequest()
    }

    override fun lanuchSignError() {
        view.dismissLoading(context)
    }

    fun sureSign(productApplyId:String,makeAmount:String,proportion:String){
        view.showLoading(context)
        sureSignData.sureSign(productApplyId,makeAmount,proportion)
    }
    override fun sureSignRequest() {
        view.dismissLoading(context)
        view.signRequest()
    }

    override fun sureSignError() {
        view.dismissLoading(context)
    }

    fun UpdateApplyDetails(productApplyId: String,finalMakeAmount:String,proportion : String){
        view.showLoading(context)
        updateApplyDetailsData.UpdateApplyDetails(productApplyId,finalMakeAmount,proportion)
    }

    /**
     * The returned bean is not read, and only completion is signalled to the view.
     */
    override fun UpdateApplyDetailsRequest(data: UpdateApplyDetailsBean) {
        view.dismissLoading(context)
        view.signRequest()
    }

    override fun UpdateApplyDetailsError() {
        view.dismissLoading(context)
    }

    override fun presenterDestroy() {
    }


}
