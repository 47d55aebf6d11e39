/*
 * Loads the user's bank card data while a loading indicator is shown and passes the result to the
 * view.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.BainCardBean
import com.lordalor.lcbsj.cn.ui.user.mvp.data.BainCardData
import com.lordalor.lcbsj.cn.ui.user.mvp.view.BainCardView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class BainCardPresenter(owner: LifecycleOwner, val view: BainCardView, val mContext: Context) :
        BasePresenter(owner, view, mContext), BainCardData.BainCard {

    private val baincard = BainCardData(this)
    override fun getBainCardDataRequest(data: BainCardBean) {
        view.dismissLoading(mContext)
        view.getBainCardDataRequest(data)

    }

    /**
     * The indicator is dismissed on both success and error; on error the view gets nothing else.
     */
    override fun getBainCardDataError() {
        view.dismissLoading(mContext)
    }

    override fun presenterDestroy() {
    }

    /**
     * Adds the data object's disposable to the given list only when it is non-null.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        baincard.disposable?.let { list.add(it) }
    }

    fun getBainCardData(){
        view.showLoading(mContext)
        baincard.getBainCardData()
    }
}
