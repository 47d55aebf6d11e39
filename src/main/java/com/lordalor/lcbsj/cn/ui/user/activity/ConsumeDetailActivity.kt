/*
 * Shows a paged list of consumption records from ConsumeDetailPresenter, with the running total in
 * a header text and in a footer row. pageNo drives the flow: page 1, from the first load or from
 * pull-to-refresh, rebuilds the adapter, while later pages fetched through the adapter's load-more
 * callback append rows. The success and error callbacks both stop the refresh spinner, and the
 * error path rolls pageNo back so a retry asks for the same page.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.user.adapter.ConsumeDetailAdapter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.ConsumeDetailBean
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.ConsumeDetailPresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.view.ConsumeDetailView
import com.lordalor.lcbsj.cn.utils.utils.Click

class ConsumeDetailActivity : BaseActivity(), ConsumeDetailView {

    private val presenter: ConsumeDetailPresenter by lazy {
        ConsumeDetailPresenter(this, this, this)
    }
    /**
     * Holds the page last requested. It starts at 1, and pull-to-refresh resets it to 1.
     */
    private var pageNo = 1

    private var detailAdapter: ConsumeDetailAdapter? = null
    override fun getConsumeDetailRequest(data: ConsumeDetailBean) {

        findViewById<TextView>(R.id.detailNum).text = "消费贝壳累计:${data.result.totalConsumeMoney}个"
        findViewById<SwipeRefreshLayout>(R.id.detailRefresh).isRefreshing = false
        // Page 1 replaces the adapter entirely, which drops any rows loaded before a refresh, and
        // it adds a footer row that holds the total.
        if (pageNo == 1) {
            val dataList = data.result.dataList
            detailAdapter = ConsumeDetailAdapter(dataList)
            val linearLayoutManager = LinearLayoutManager(this)
            linearLayoutManager.orientation = OrientationHelper.VERTICAL
            findViewById<RecyclerView>(R.id.detailList).layoutManager = linearLayoutManager
            findViewById<RecyclerView>(R.id.detailList).adapter = detailAdapter
            val inflate =
                LayoutInflater.from(mContext).inflate(R.layout.item_comsume_detail, null)
            detailAdapter!!.addFooterView(inflate)
            inflate.findViewById<TextView>(R.id.detailTitle).text = "共计"
            inflate.findViewById<TextView>(R.id.detailMoney).text = "${data.result.totalConsumeMoney}元"
        } else {
            detailAdapter!!.addData(data.result.dataList)
        }

        // The load-more listener is set again on every response. It increments pageNo before
        // calling the presenter; for example, after page 2 loads, the next request is for page 3.
        detailAdapter!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            pageNo += 1
            presenter.getConsumeDetail(pageNo)
        }, findViewById<RecyclerView>(R.id.detailList))
        detailAdapter?.disableLoadMoreIfNotFullPage()
        // Load-more fires once the list scrolls to within two items of its end.
        detailAdapter?.setPreLoadNumber(2)
        if (pageNo > 1) {
            // Only appended pages decide whether paging stops: an empty or null list ends
            // load-more, and any other list lets it run again.
            if (data.result.dataList.isNullOrEmpty()) detailAdapter?.loadMoreEnd() else detailAdapter?.loadMoreComplete()
        }
    }

    override fun getConsumeDetailError() {
        findViewById<SwipeRefreshLayout>(R.id.detailRefresh).isRefreshing = false
        if (pageNo > 1) {
            // Undoes the increment made before the failed request. For example, a failed page 3
            // leaves pageNo at 2, so the next load-more asks for page 3 again.
            pageNo -= 1
            detailAdapter?.loadMoreFail()
        }
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "消费明细"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        findViewById<SwipeRefreshLayout>(R.id.detailRefresh).isRefreshing = true
        presenter.getConsumeDetail(pageNo)
    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }
        findViewById<SwipeRefreshLayout>(R.id.detailRefresh).setOnRefreshListener {
            pageNo = 1
            presenter.getConsumeDetail(pageNo)
        }
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_consume_detail
    }

    override fun openEventBus(): Boolean {
        return false
    }
}
