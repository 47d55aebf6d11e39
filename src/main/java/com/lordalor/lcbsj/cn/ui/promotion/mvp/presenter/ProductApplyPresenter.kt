/*
 * Presenter that sends a product application built from its public body through ProductApplyData.
 * It shows loading before the request; both callbacks dismiss it, and only success notifies the
 * view.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ProductApplyBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.body.ProductApplyBody
import com.lordalor.lcbsj.cn.ui.promotion.mvp.data.ProductApplyData
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.ProductApplyView

import io.reactivex.disposables.Disposable

class ProductApplyPresenter(owner: LifecycleOwner, view: ProductApplyView,context: Context) : BasePresenter(owner,view,context), ProductApplyData.ProductApplyCallBack {
    val view:ProductApplyView=view
    val context:Context=context
    //提产品申请
    val productApplyData:ProductApplyData=ProductApplyData(this)
    /**
     * Callers fill this before calling getProductApply, which sends this same instance.
     */
    val body=ProductApplyBody()
    override fun presenterDestroy() {
    }
    fun getProductApply(){
        view.showLoading(context)
        productApplyData.getProductApply(body)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Adds the request disposable only when a request has created one.
        productApplyData.disposable?.let { list.add(it) }
    }

    override fun getProductApplyRequest(data: ProductApplyBean) {
        view.dismissLoading(context)
        // The response data is not passed on; the view is only told that the request succeeded.
        view.getProductApplyRequest()
    }

    override fun getProductApplyError() {
        view.dismissLoading(context)
    }


}
