/*
 * Loads two things for a template from the server: a price interval and a railing price cost. Each
 * is fetched by its own data object, which reports back through the callback methods here.
 * getPriceInterval shows a loading indicator before it asks. Both of its callbacks hide the
 * indicator before they pass the data or the error on to the view. The cost request shows no
 * indicator; its result goes straight to the view.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.CalcRailingPriceCostBean
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.PriceIntervalBean
import com.lordalor.lcbsj.cn.ui.property.mvp.data.CalcRailingPriceCostData
import com.lordalor.lcbsj.cn.ui.property.mvp.data.PriceIntervalData
import com.lordalor.lcbsj.cn.ui.property.mvp.view.PriceIntervalView

import io.reactivex.disposables.Disposable

/**
 * @Description 价格区间
 */
class PriceIntervalPresenter(owner: LifecycleOwner, val view: PriceIntervalView, val mContext: Context) : BasePresenter(owner, view, mContext), PriceIntervalData.PriceInterval, CalcRailingPriceCostData.CalcRailingPriceCostCallBack {

    private val costData = CalcRailingPriceCostData(this)
    //价格区间
    private val priceinterval: PriceIntervalData = PriceIntervalData(this)

    fun getCalcRailingPriceCostData(templateId: String, salePrice: String) {
        costData.getCalcRailingPriceCostData(templateId, salePrice)
    }
    override fun getCalcRailingPriceCostDataRequest(data: CalcRailingPriceCostBean) {
        view.getCalcRailingPriceCostDataRequest(data)
    }

    /**
     * A failed cost request is dropped, so the view keeps whatever it showed before.
     */
    override fun getCalcRailingPriceCostDataError() {
    }

    /**
     * 获取数据成功
     */
    override fun getPriceIntervalRequest(data: PriceIntervalBean) {
        view.dismissLoading(mContext)
        view.getPriceIntervalRequest(data)
    }

    /**
     * 数据s错误
     */
    override fun getPriceIntervalError() {
        view.dismissLoading(mContext)
        view.getPriceIntervalError()
    }

    /**
     * 价格区间
     */
    fun getPriceInterval(templateId: String, type: String) {
        view.showLoading(mContext)
        priceinterval.getPriceInterval(templateId, type)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Each data object's disposable is added only when it is non-null, so the base class gets
        // a list of zero to two entries.
        priceinterval.disposable?.let { list.add(it) }
        costData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {
    }
}
