/*
 * Sends an arbitration application through ApplyArbitrationData and reacts to what it reports
 * back. applyArbitration shows the loading view and starts the request. The data object then calls
 * applyArbitrationRequest on success or applyArbitrationError on failure. Both callbacks hide the
 * loading view, but only success leaves the screen.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.promotion.activity.ArbitrationOkActivity
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyArbitrationBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.body.ApplyArbitrationBody
import com.lordalor.lcbsj.cn.ui.promotion.mvp.data.ApplyArbitrationData
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.ApplyArbitrationView
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class ApplyArbitrationPresenter(owner: LifecycleOwner, val view: ApplyArbitrationView, val context: Context)
    : BasePresenter(owner, view, context), ApplyArbitrationData.ApplyArbitrationCallBack {

    //数据集合
    private val applyArbitrationData by lazy { ApplyArbitrationData(this) }

    //添加订阅
    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Reading applyArbitrationData here creates it on first access. A null disposable adds
        // nothing to the list.
        applyArbitrationData.disposable?.let { list.add(it) }
    }

    /**
     * 申请
     */
    fun applyArbitration(body: ApplyArbitrationBody) {
        view.showLoading(context)
        applyArbitrationData.applyArbitration(body)
    }

    override fun applyArbitrationRequest(data: ApplyArbitrationBean) {
        view.dismissLoading(context)
        // Success opens the confirmation screen and then finishes the host. The cast on the next
        // line requires context to be a BaseActivity; any other Context throws ClassCastException.
        ActivityUtils.startActivity(ArbitrationOkActivity::class.java)
        (context as BaseActivity).finish()
    }

    /**
     * Failure only hides the loading view, so the user stays on the form and can submit again.
     */
    override fun applyArbitrationError() {
        view.dismissLoading(context)
    }

    override fun presenterDestroy() {}

}
