/*
 * Lists withdrawal records page by page. getData shows the spinner and asks ExpendDetailPresenter
 * for page pageNo, and the presenter answers through the ExpendDetailView callbacks below. Page 1
 * builds a new adapter, and later pages are appended through load-more.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.user.adapter.ExpendDetailAdapter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.WithdrawalBean
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.ExpendDetailPresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.view.ExpendDetailView
import com.lordalor.lcbsj.cn.utils.utils.Click

class IncarnateActivity : BaseActivity(), ExpendDetailView {

    /**
     * The activity is passed for all three arguments, and lazy creation waits until the first
     * getData call.
     */
    private val presenter by lazy { ExpendDetailPresenter(this, this, this) }

    /**
     * 1-based page cursor: reset to 1 on refresh, raised by the load-more listener, and lowered
     * again by getWithdrawalError when a later page fails.
     */
    var pageNo = 1

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "提现明细"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_incarnate
    }

    override fun initActivityData() {
        MobclickAgent.onEvent(this, "000000012", "提现明细");
        getData()
    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe { finish() }

        // Resetting to page 1 makes the next response rebuild the adapter instead of appending to
        // it.
        findViewById<SwipeRefreshLayout>(R.id.rebateRefresh).setOnRefreshListener {
            pageNo = 1
            getData()
        }
    }

    override fun getWithdrawalRequest(data: WithdrawalBean) {
        findViewById<SwipeRefreshLayout>(R.id.rebateRefresh).isRefreshing = false
        // Example: after a refresh pageNo is 1, so this branch replaces the list. After one
        // load-more, pageNo is 2 and the else branch appends.
        if (pageNo == 1) {
            detailsAdapter = ExpendDetailAdapter(data.result)
            val linearLayoutManager = LinearLayoutManager(this)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            findViewById<RecyclerView>(R.id.rebateList).layoutManager = linearLayoutManager
            findViewById<RecyclerView>(R.id.rebateList).adapter = detailsAdapter

        } else {
            // The !! depends on an earlier page-1 response having set detailsAdapter. pageNo only
            // goes above 1 through the listener attached below, and that listener needs this
            // adapter.
            detailsAdapter!!.addData(data.result)
        }

        detailsAdapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                pageNo += 1
                getData()
            }
        }, findViewById<RecyclerView>(R.id.rebateList))

        detailsAdapter?.disableLoadMoreIfNotFullPage()
        detailsAdapter?.setPreLoadNumber(2)
        // Only later pages close the load-more footer. An empty or null page ends paging, and any
        // other result allows the next request.
        if (pageNo > 1) {
            if (data.result.isNullOrEmpty()) detailsAdapter?.loadMoreEnd() else detailsAdapter?.loadMoreComplete()
        }
    }

    var detailsAdapter: ExpendDetailAdapter? = null

    /**
     * On failure the spinner stops and the list is left as it is; a failed next page is stepped back so it can be retried.
     */
    override fun getWithdrawalError() {
        findViewById<SwipeRefreshLayout>(R.id.rebateRefresh).isRefreshing = false
        if (pageNo > 1) {
            pageNo -= 1
            detailsAdapter?.loadMoreFail()
        }
    }

    /**
     * The spinner is shown before the request, and both callbacks turn it off.
     */
    fun getData() {
        findViewById<SwipeRefreshLayout>(R.id.rebateRefresh).isRefreshing = true
        presenter.getWithdrawal(pageNo)
    }
}
