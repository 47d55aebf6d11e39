/*
 * Lists the company's recharge records a page at a time: initActivityData and pull-to-refresh ask
 * for page 1, and the adapter's load-more listener asks for the next one. pageNo is the shared
 * state between the calls. getRechargeDetailRequest uses it to choose between building a new
 * adapter for page 1 and appending to the current one. getRechargeDetailError rolls it back when a
 * later page fails. The presenter's replies arrive through the RechargeDetailView callbacks.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.user.adapter.RechargeDetailAdapter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.RechargeDetailBean
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.RechargeDetailPresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.view.RechargeDetailView
import com.lordalor.lcbsj.cn.utils.utils.Click

/**
 * 充值明细: the company's recharges, a page at a time, with pull-to-refresh and load-more.
 */
class RechargeDetailActivity : BaseActivity(), RechargeDetailView {

    private val presenter: RechargeDetailPresenter by lazy {
        RechargeDetailPresenter(this, this, this)
    }
    /**
     * The 1-based number of the last page asked for; for example, after two load-mores it is 3,
     * and a failure of page 3 sets it back to 2.
     */
    private var pageNo = 1

    private var detailAdapter: RechargeDetailAdapter? = null

    override fun getRechargeDetailRequest(data: RechargeDetailBean) {
        findViewById<SwipeRefreshLayout>(R.id.detailRefresh).isRefreshing = false
        // A page with no list counts as an empty page.
        val dataList = data.result?.dataList ?: ArrayList()
        // A fresh adapter on page 1 also clears any earlier load-more end or fail state; the reply
        // list is copied into a new ArrayList for it.
        if (pageNo == 1 || detailAdapter == null) {
            detailAdapter = RechargeDetailAdapter(ArrayList(dataList))
            val linearLayoutManager = LinearLayoutManager(this)
            linearLayoutManager.orientation = OrientationHelper.VERTICAL
            findViewById<RecyclerView>(R.id.detailList).layoutManager = linearLayoutManager
            findViewById<RecyclerView>(R.id.detailList).adapter = detailAdapter
            // Each load-more advances pageNo before requesting it.
            detailAdapter!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                pageNo += 1
                presenter.getRechargeDetail(pageNo)
            }, findViewById<RecyclerView>(R.id.detailList))
            // If the first page does not fill the list, load-more is turned off, so a short single
            // page asks for nothing more.
            detailAdapter!!.disableLoadMoreIfNotFullPage()
            // Load-more fires when two items are left before the end of the list.
            detailAdapter!!.setPreLoadNumber(2)
        } else if (dataList.isEmpty()) {
            // An empty later page is the end of the list.
            detailAdapter!!.loadMoreEnd()
        } else {
            // Appending and then calling loadMoreComplete lets the next load-more fire.
            detailAdapter!!.addData(dataList)
            detailAdapter!!.loadMoreComplete()
        }
    }

    /**
     * A failed later page is asked for again when the load-more row is tapped.
     */
    override fun getRechargeDetailError() {
        findViewById<SwipeRefreshLayout>(R.id.detailRefresh).isRefreshing = false
        // A failed page 1 leaves pageNo at 1 and the list as it was; pulling to refresh asks for
        // that page again.
        if (pageNo > 1) {
            pageNo -= 1
            detailAdapter?.loadMoreFail()
        }
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "充值明细"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        // Both the success and the error callback turn the spinner off.
        findViewById<SwipeRefreshLayout>(R.id.detailRefresh).isRefreshing = true
        presenter.getRechargeDetail(pageNo)
    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }
        findViewById<SwipeRefreshLayout>(R.id.detailRefresh).setOnRefreshListener {
            // Resetting pageNo to 1 makes the reply rebuild the adapter instead of appending to
            // it.
            pageNo = 1
            presenter.getRechargeDetail(pageNo)
        }
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_recharge_detail
    }

    override fun openEventBus(): Boolean {
        return false
    }
}
