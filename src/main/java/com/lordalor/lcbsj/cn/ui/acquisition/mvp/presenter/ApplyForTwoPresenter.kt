/*
 * Sends three image strings through ApplyData and passes a successful reply to ApplyForTwoView.
 * Unlike the other presenters here, it shows no loading indicator, and a failure produces no view
 * call.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.data.ApplyData
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.ApplyForTwoView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class ApplyForTwoPresenter(owner: LifecycleOwner, val view: ApplyForTwoView, val context: Context) : BasePresenter(owner, view,context), ApplyData.ApplyCallBack {
    private val applyData = ApplyData(this)
    fun putApplyData(workImage:String, livingImage:String, workProofImage:String){
        applyData.putApplyData(workImage,livingImage,workProofImage)
    }
    override fun presenterDestroy() {
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        applyData.disposable?.let { list.add(it) }
    }

    /**
     * Called by ApplyData on success; it forwards straight to the view, with no loading state to
     * clear.
     */
    override fun putApplyDataRequest() {
        view.putApplyDataRequest()
    }

    override fun putApplyDataError() {
    }
}
