/*
 * Fetches one page of withdrawal records by number and relays the result or failure straight to
 * the view, with no loading indicator. The caller chooses the page number, and the data object's
 * disposable goes into the base presenter's list.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.WithdrawalBean
import com.lordalor.lcbsj.cn.ui.user.mvp.data.WithdrawalData
import com.lordalor.lcbsj.cn.ui.user.mvp.view.ExpendDetailView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class ExpendDetailPresenter(
    owner: LifecycleOwner,
    val view: ExpendDetailView,
    val mContext: Context
) : BasePresenter(owner, view, mContext), WithdrawalData.Withdrawal {

    private var withdrawal: WithdrawalData = WithdrawalData(this)

    override fun getWithdrawalRequest(data: WithdrawalBean) {
        view?.getWithdrawalRequest(data)
    }

    override fun getWithdrawalError() {
        view?.getWithdrawalError()
    }

    /**
     * The presenter keeps no paging state, so callers track which page to ask for.
     */
    fun getWithdrawal(pageNo: Int) {
        withdrawal?.getWithdrawal(pageNo)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        withdrawal?.disposable?.run {
            list.add(this)
        }
    }

    override fun presenterDestroy() {
    }

}
