/*
 * Shows the user's notices in a paged list with pull-to-refresh and load-more. initActivityData
 * requests page 1, and responses arrive in getMyNoticeDataRequest or getMyNoticeDataError. The
 * shared pageNumber field decides whether a response rebuilds the adapter or appends to it.
 * Load-more raises pageNumber before asking the presenter, a refresh resets it to 1, and a failed
 * later page steps it back. On page 1, the ids of the fetched notices are also handed to
 * NoticeDBUtils.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.db.NoticeDBUtils
import com.lordalor.lcbsj.cn.ui.user.adapter.MyNoticeAdapter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.MyNoticeBean
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.MyNoticePresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.view.MyNoticeView
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.Click

/**
 * @Description  我的公告
 */

class MyNoticeActivity : BaseActivity(), MyNoticeView {

    override fun getMyNoticeDataRequest(data: MyNoticeBean) {
        // Only page 1 responses store notice ids, and a null result stores nothing. Later pages
        // never reach NoticeDBUtils.
        if (pageNumber == 1) {
            if (data.result != null) {
                val list = ArrayList<String>()
                for (i in data.result.indices) {
                    list.add(data.result[i].noticeId)
                }
                NoticeDBUtils.putNotice(list)
            }
        }
        findViewById<SwipeRefreshLayout>(R.id.noticeRefresh).isRefreshing = false
        if (pageNumber == 1) {
            // Page 1 always replaces the adapter, so a pull-to-refresh discards all appended
            // pages.
            noticeAdapter = MyNoticeAdapter(data.result)
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            findViewById<RecyclerView>(R.id.noticeList).layoutManager = layoutManager
            findViewById<RecyclerView>(R.id.noticeList).adapter = noticeAdapter
        } else {
            // noticeAdapter is lateinit, but pageNumber only exceeds 1 through the load-more
            // listener, and that listener is registered after page 1 has built the adapter.
            noticeAdapter.addData(data.result)
        }
        // The listener is registered again on every response. The page number is raised before the
        // request, and the error path lowers it again: a failed page 2 returns pageNumber to 1.
        noticeAdapter.setOnLoadMoreListener({
            pageNumber++
            presenter.getMyNoticeData(pageNumber)
        }, findViewById<RecyclerView>(R.id.noticeList))
        noticeAdapter.disableLoadMoreIfNotFullPage()
        noticeAdapter.setPreLoadNumber(2)
        // Page 1 skips this step. On later pages, an empty or null result ends load-more, and any
        // other result marks the load complete so the next page can be triggered.
        if (pageNumber > 1) {
            if (data.result.isNullOrEmpty()) noticeAdapter.loadMoreEnd() else noticeAdapter.loadMoreComplete()
        }
        noticeAdapter.setOnItemClickListener { _, _, position ->
            val mMyNoticeBean = noticeAdapter.data[position]
            intentUtils.startBrowserActivity(mMyNoticeBean.noticeTitle,
                mMyNoticeBean.detailUrl
            )
        }
    }

    override fun getMyNoticeDataError() {
        findViewById<SwipeRefreshLayout>(R.id.noticeRefresh).isRefreshing = false
        // A failure on page 1 only stops the spinner, and pageNumber stays at 1.
        if (pageNumber > 1) {
            pageNumber--
            noticeAdapter.loadMoreFail()
        }
    }

    private val presenter by lazy {
        MyNoticePresenter(this, this, this)
    }

    /**
     * Uses 1-based page numbers, and 1 means "rebuild the list".
     */
    private var pageNumber = 1
    lateinit var noticeAdapter: MyNoticeAdapter

    override fun getActivityLayout(): Int {
        return R.layout.activity_notice_my
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "公告"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        findViewById<SwipeRefreshLayout>(R.id.noticeRefresh).isRefreshing = true
        presenter.getMyNoticeData(pageNumber)
    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }
        findViewById<SwipeRefreshLayout>(R.id.noticeRefresh).setOnRefreshListener {
            // Resetting to 1 makes the response rebuild the adapter and store the notice ids
            // again.
            pageNumber = 1
            presenter.getMyNoticeData(pageNumber)
        }
    }

    override fun openEventBus(): Boolean {
        return false
    }
}
