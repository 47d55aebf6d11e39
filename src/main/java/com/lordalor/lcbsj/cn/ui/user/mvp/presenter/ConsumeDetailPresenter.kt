/*
 * Relays paged consumption detail requests from the view to ConsumeDetailData and passes each
 * response or failure straight back, with no loading indicator and no page counting.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.ConsumeDetailBean
import com.lordalor.lcbsj.cn.ui.user.mvp.data.ConsumeDetailData
import com.lordalor.lcbsj.cn.ui.user.mvp.view.ConsumeDetailView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class ConsumeDetailPresenter(owner: LifecycleOwner, val view: ConsumeDetailView, val mContext: Context) :
        BasePresenter(owner, view, mContext), ConsumeDetailData.ConsumeDetail {

    private val consumedetail = ConsumeDetailData(this)
    override fun getConsumeDetailRequest(data: ConsumeDetailBean) {
        view.getConsumeDetailRequest(data)
    }

    override fun getConsumeDetailError() {
        view.getConsumeDetailError()
    }

    override fun presenterDestroy() {
    }

    /**
     * Only the data object's disposable is offered, and only when it is non-null.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        consumedetail.disposable?.let { list.add(it) }
    }
    /**
     * The caller tracks pageNo itself; this presenter keeps no paging state between calls.
     */
    fun getConsumeDetail(pageNo:Int){
        consumedetail.getConsumeDetail(pageNo)
    }
}
