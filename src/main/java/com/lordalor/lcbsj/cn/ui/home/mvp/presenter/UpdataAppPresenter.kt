/*
 * Asks LastAppVersionData for the latest app version and forwards a successful result to the view
 * as it is. The pending request's disposable is handed to the base presenter.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.LastAppVersionBean
import com.lordalor.lcbsj.cn.ui.home.mvp.data.LastAppVersionData
import com.lordalor.lcbsj.cn.ui.home.mvp.view.UpdataAppView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class UpdataAppPresenter(owner: LifecycleOwner, val view: UpdataAppView, val mContext: Context) : BasePresenter(owner, view, mContext), LastAppVersionData.LastAppVersion {
    override fun presenterDestroy() {

    }

    override fun getLastAppVersionDataRequest(data: LastAppVersionBean) {
        // The safe call runs the block only for a non-null result, guarding against a null that
        // arrives at runtime.
        data?.also { view.getLastAppVersionDataRequest(it) }
    }

    override fun getLastAppVersionDataError() {

    }

    private val lastappversion = LastAppVersionData(this)

    fun getLastAppVersionData() {
        lastappversion.getLastAppVersionData()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Adds the disposable only if a request has been started.
        if (lastappversion.getDisposable() != null) {
            list.add(lastappversion.getDisposable()!!)
        }
    }
}
