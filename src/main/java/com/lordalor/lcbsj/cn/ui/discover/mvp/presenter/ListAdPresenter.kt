/*
 * Fetches an ad for a placement id through ListAdData, which reports back through the
 * ListAdCallBack methods below. The presenter only relays the result or the failure to the view.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.ListAdBean
import com.lordalor.lcbsj.cn.ui.discover.mvp.data.ListAdData
import com.lordalor.lcbsj.cn.ui.discover.mvp.view.ListAdView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * 获取广告
 */
class ListAdPresenter(owner: LifecycleOwner, val view: ListAdView, val context: Context) :
    BasePresenter(owner, view, context), ListAdData.ListAdCallBack {

    private val listAdData = ListAdData(this)

    fun getListAd(placeId: String) {
        listAdData.getListAd(placeId)
    }


    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Hands over the request's disposable only when ListAdData currently holds one.
        listAdData.disposable?.let {
            list.add(it)
        }
    }

    override fun presenterDestroy() {

    }

    override fun getListAdRequest(data: ListAdBean) {
        view.getListAdRequest(data)
    }

    override fun getListAdError() {
        view.getListAdError()
    }


}
