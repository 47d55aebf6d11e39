/*
 * Drives a paged list screen: MyShellData fetches a page for pageNo and reports back through
 * getMyShellDataRequest or getMyShellDataError, which hand the result or the failure to
 * homeRefreshUtils, the helper built over myShellAdapter. onRefresh resets pageNo to 1. The only
 * increments come from the SwipeRefreshUtilsFace callbacks setRefreshLayout and setLoadMoreLayout,
 * so onLoadMore asks for whatever page those callbacks left. initAdapter must run first so the
 * view holds the helper and adapter before the first load.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.user.adapter.MyShellAdapter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.MyShellBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.MyShellResult
import com.lordalor.lcbsj.cn.ui.user.mvp.data.MyShellData
import com.lordalor.lcbsj.cn.ui.user.mvp.view.MyShellVeiw
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class MyShellPresenter(owner: LifecycleOwner, val view: MyShellVeiw, val context: Context) : BasePresenter(owner, view, context), MyShellData.MyShellCallBack, SwipeRefreshUtils.SwipeRefreshUtilsFace<MyShellResult> {

    private var pageNo = 1
    private val myShellAdapter: MyShellAdapter = MyShellAdapter(null)

    private val homeRefreshUtils: SwipeRefreshUtils<MyShellResult> = SwipeRefreshUtils(myShellAdapter, this, 10)
    private val myShellData = MyShellData(this)

    override fun presenterDestroy() {

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Hands the current request's disposable to the caller's list; it stays null until
        // getMyShell has set one.
        myShellData.disposable?.let {
            list.add(it)
        }
    }

    override fun getMyShellDataRequest(data: MyShellBean) {
        homeRefreshUtils.setListDataSucceed(data.result)
    }

    override fun getMyShellDataError() {
        homeRefreshUtils.setListDataFailed()
    }

    override fun onRefresh() {
        pageNo = 1
        myShellData.getMyShell(pageNo)
    }

    override fun onLoadMore() {
        myShellData.getMyShell(pageNo)
    }

    override fun setRefreshLayout() {
        pageNo++
    }

    override fun setLoadMoreLayout() {
        pageNo++
    }

    fun initAdapter(){
        view.initSwipeRefreshUtils(homeRefreshUtils)
        view.initVisitAdapter(myShellAdapter)
        onRefresh()
    }
}
