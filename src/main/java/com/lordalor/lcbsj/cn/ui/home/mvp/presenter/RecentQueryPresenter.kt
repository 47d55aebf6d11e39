/*
 * Fetches recent queries and reduces each result entry to its data string before passing the list
 * to the view. An empty result is reported through the same error callback as a failed request, so
 * the view sees either a non-empty list or an error.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.RecentQueryBean
import com.lordalor.lcbsj.cn.ui.home.mvp.data.RecentQueryData
import com.lordalor.lcbsj.cn.ui.home.mvp.view.RecentQueryView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class RecentQueryPresenter(owner: LifecycleOwner, val view: RecentQueryView, val mContext: Context) : BasePresenter(owner, view, mContext), RecentQueryData.RecentQuery {
    override fun presenterDestroy() {

    }

    override fun getRecentQueryRequest(data: RecentQueryBean) {
        var list = ArrayList<String>()
        // When result is empty the range is 0..-1, so the loop body never runs.
        for (i in 0..(data.result.size - 1)) {
            list.add(data.result.get(i).data)
        }
        // An empty list is treated as an error rather than shown as an empty list.
        if (list.size > 0) {
            view.getRecentQueryRequest(list)
        } else {
            view.getRecentQueryError()
        }
    }

    override fun getRecentQueryError() {
        view.getRecentQueryError()

    }

    private val recentQuesy = RecentQueryData(this)

    fun getRecentQuesy() {
        recentQuesy.getRecentQuery()
    }

    /**
     * Adds the request's disposable only when one exists.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (recentQuesy.getDisposable() != null) {
            list.add(recentQuesy.getDisposable()!!)
        }
    }
}
