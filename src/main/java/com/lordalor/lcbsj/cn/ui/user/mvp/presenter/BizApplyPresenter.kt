/*
 * Submits an application for an activity while a loading indicator is shown, then reports success
 * with the response, or failure without details, to the view.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.BizApplyBean
import com.lordalor.lcbsj.cn.ui.user.mvp.data.BizApplyData
import com.lordalor.lcbsj.cn.ui.user.mvp.view.BizApplyView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class BizApplyPresenter(owner: LifecycleOwner, val view: BizApplyView, val mContext: Context)
    : BasePresenter(owner, view, mContext), BizApplyData.BizApply {

    private val bizApply = BizApplyData(this)
    override fun getBizApplyRequest(data: BizApplyBean) {
        view.dismissLoading(mContext)
        view.getBizApplyRequest(data)
    }

    /**
     * msg from the data layer is not passed on; the view only learns that the request failed,
     * after the indicator is dismissed.
     */
    override fun getBizApplyError(msg: String) {
        view.dismissLoading(mContext)
        view.getBizApplyError()
    }

    override fun presenterDestroy() {
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        bizApply.disposable?.let { list.add(it) }
    }

     /**
      * Shows the indicator before starting the request so that either callback has something to
      * dismiss.
      */
     fun getBizApply(activityId:String){
         view.showLoading(mContext)
         bizApply.getBizApply(activityId)
    }
}
