/*
 * Coordinates pull-to-refresh and paged load-more for a BaseQuickAdapter list. The refresh flag
 * records which gesture started the current request, so the caller only reports success or failure
 * and this class decides whether to replace or append data, stop the spinner or mark load-more as
 * failed. The face interface passes requests to the caller and reports when each kind of data has
 * been applied. initSwipeRefreshLayout must run before any result is reported in refresh mode, or
 * the lateinit layout throws.
 */
package com.lordalor.lcbsj.cn.utils.utils

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.mqq.single.key.utils.whole.CustomLoadMoreView

class SwipeRefreshUtils<T>(var adapter: BaseQuickAdapter<T, BaseViewHolder>, val face: SwipeRefreshUtilsFace<T>, val pagerSize: Int) : SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    // 下拉刷新控件
    private lateinit var refreshLayout: SwipeRefreshLayout

    // 判断是刷新还是加载更多  true 为刷新 ; false 为加载更多
    @get:JvmName("refresh")
    var refresh = true

    fun initSwipeRefreshLayout(refreshLayout: SwipeRefreshLayout) {
        this.refreshLayout = refreshLayout
        this.refreshLayout.setOnRefreshListener(this)
    }

    // 接口数据请求成功
    fun setListDataSucceed(list: List<T>) {
        if (refresh) {
            setRefreshLayout(list)
        } else {
            setLoadMoreLayout(list)
        }
    }

    // 请求数据加载失败
    fun setListDataFailed() {
        if (refresh) {
            refreshLayout.isRefreshing = false
        } else {
            adapter.loadMoreFail()
        }
    }

    // 添加加载更多的数据
    private fun setLoadMoreLayout(list: List<T>) {
        // An empty page tells the adapter that there is nothing more to load.
        if (list.isEmpty()) {
            adapter.loadMoreEnd()
        } else {
            setAddLoadMore(list)
        }
    }

    private fun setAddLoadMore(list: List<T>) {
        adapter.addData(list)
        adapter.loadMoreComplete()
        face.setLoadMoreLayout()
    }

    // 设置刷新的数据
    private fun setRefreshLayout(list: List<T>) {
        refreshLayout.isRefreshing = false
        adapter.setNewData(list)
        face.setRefreshLayout()
        setAdaptersLoadMoreView(list.size)
        adapter.notifyDataSetChanged()
    }

    override fun onRefresh() {
        refresh = true
        face.onRefresh()
    }

    override fun onLoadMoreRequested() {
        refresh = false
        face.onLoadMore()
    }

    /**
     * Load-more is switched on once, and only after a full refreshed page: with pagerSize 10, a
     * first page of 10 items turns it on, while 7 items leave it off until a later full refresh.
     */
    private fun setAdaptersLoadMoreView(size: Int) {
        if (adapter.loadMoreViewCount <= 0) {
            if (size >= pagerSize) {
                adapter.setLoadMoreView(CustomLoadMoreView())
                adapter.setOnLoadMoreListener(this)
            }
        }
    }

    interface SwipeRefreshUtilsFace<T> {
        // 下拉刷新
        fun onRefresh()

        // 加载更多
        fun onLoadMore()

        // 设置刷新后的数据
        fun setRefreshLayout()

        // 设置加载更多后的数据
        fun setLoadMoreLayout()

    }

}
