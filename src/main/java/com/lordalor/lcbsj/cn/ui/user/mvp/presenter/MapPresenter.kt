/*
 * Fetches map entries for a coordinate, keyword and page supplied by the caller, passing 10000 as
 * an extra argument that CreditMapPresenter's request does not pass, and forwards successes to the
 * view. Failures produce no callback to the view.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.CreditMapBean
import com.lordalor.lcbsj.cn.ui.user.mvp.data.CreditMapData
import com.lordalor.lcbsj.cn.ui.user.mvp.view.MapView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class MapPresenter(owner: LifecycleOwner, val view: MapView, val context: Context) :
    BasePresenter(owner, view, context), CreditMapData.CreditMapCallBack {

    private var creditMapData = CreditMapData(this)

    override fun getCreditMapDataRequest(data: CreditMapBean) {
        view?.getCreditMapDataRequest(data)
    }

    override fun getCreditMapDataError() {
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        creditMapData?.disposable?.run {
            list.add(this)
        }
    }

    /**
     * Unlike CreditMapPresenter, this presenter keeps no coordinates, keyword or page number, so
     * every call must supply all of them.
     */
    fun getCreditMapData(longitude:String, latitude: String, pageNo:Int, keyword: String){
        creditMapData?.getCreditMapData(longitude, latitude, pageNo, keyword,10000)
    }

    override fun presenterDestroy() {
    }
}
