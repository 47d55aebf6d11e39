/*
 * Runs a paged list of applications filtered by busiNo and opens a detail screen for a tapped
 * item. initSwipeRefresh hands the SwipeRefreshUtils and the adapter to the view, registers the
 * presenter for child clicks, and starts a refresh. Requests go through ApplyForData with the
 * current busiNo and pageNo. Its callbacks pass the result list or the failure to
 * SwipeRefreshUtils. pageNo is shared with SwipeRefreshUtils: refresh resets it to 1, and the two
 * layout callbacks advance it for the next page.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lordalor.lcbsj.cn.base.BaseContext
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.promotion.activity.ApplyCancelActivity
import com.lordalor.lcbsj.cn.ui.promotion.activity.ApplyDetailsActivity
import com.lordalor.lcbsj.cn.ui.promotion.activity.ApplyDetailsOppositeActivity
import com.lordalor.lcbsj.cn.ui.promotion.activity.ArbitrationIngActivity
import com.lordalor.lcbsj.cn.ui.promotion.activity.ArbitrationSucceedActivity
import com.lordalor.lcbsj.cn.ui.promotion.activity.DealCompleteActivity
import com.lordalor.lcbsj.cn.ui.promotion.activity.DealDetailsActivity
import com.lordalor.lcbsj.cn.ui.promotion.adapter.ApplyForAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyForBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyForResult
import com.lordalor.lcbsj.cn.ui.promotion.mvp.data.ApplyForData
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.ApplyForView
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class ApplyForPresenter(owner: LifecycleOwner, val view: ApplyForView, val context: Context)
    : BasePresenter(owner, view, context), ApplyForData.ApplyForCallBack, SwipeRefreshUtils.SwipeRefreshUtilsFace<ApplyForResult>,
    BaseQuickAdapter.OnItemChildClickListener {

    //数据集合
    private val applyForData by lazy { ApplyForData(this) }

    //适配器
    private val applyForAdapter by lazy { ApplyForAdapter(null) }

    /**
     * Set through setbusiNo before a refresh. Each request sends the value held at that moment.
     */
    var busiNo = 1

    /**
     * Page to request next. onRefresh resets it, and setRefreshLayout and setLoadMoreLayout
     * advance it.
     */
    var pageNo = 1

    fun setbusiNo(busiNo: Int) {
        this.busiNo = busiNo
    }

    /**
     * 下列申请
     */
    fun myApply() {
        // Only the first page shows the loading view, so loading more pages keeps the list
        // visible.
        if (pageNo == 1) view.showLoading(context)
        applyForData.myApply(busiNo,pageNo)
    }

    //添加订阅
    override fun addDisposableList(list: ArrayList<Disposable>) {
        applyForData.disposable?.let { list.add(it) }
    }


    /************************************列表刷新************************************************/
    private val swipeRefreshUtils by lazy { SwipeRefreshUtils(applyForAdapter, this, 10) }

    /**
     * Order matters: the adapter is attached and the click listener set before onRefresh, so the
     * first page lands in a list the view already shows.
     */
    fun initSwipeRefresh() {
        view.initSwipeRefreshUtils(swipeRefreshUtils)
        setAdapterDataView()
        onRefresh()
    }

    //数据适配器
    private fun setAdapterDataView() {
        view.setAdapterDataView(applyForAdapter)
        // Without this assignment, taps on item children would not reach onItemChildClick.
        applyForAdapter.onItemChildClickListener = this
    }

    override fun myApplyRequest(data: ApplyForBean) {
        // Uses the same pageNo test as myApply, so the dialog is hidden only when it was shown.
        // With pageNo 3, no dialog was opened and none is dismissed.
        if (pageNo == 1) view.dismissLoading(context)
        swipeRefreshUtils.setListDataSucceed(data.result)
    }

    override fun myApplyError() {
        if (pageNo == 1) view.dismissLoading(context)
        swipeRefreshUtils.setListDataFailed()
    }

    /**
     * Whatever page was reached, refresh returns to page 1, which also brings back the loading
     * view.
     */
    override fun onRefresh() {
        pageNo = 1
        myApply()
    }

    /**
     * Loads the page pageNo currently holds, with no loading view unless that is page 1.
     */
    override fun onLoadMore() {
        myApply()
    }

    /**
     * Both layout callbacks only bump pageNo, and SwipeRefreshUtils decides when they run. The
     * next myApply then asks for the following page, so page 1 becomes 2.
     */
    override fun setRefreshLayout() {
        pageNo++
    }

    override fun setLoadMoreLayout() {
        pageNo++
    }


    //子控件点击
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // position must index the adapter's current data.
        val it: ApplyForResult = applyForAdapter.data[position]
        // Status picks the target screen: 1 opens the opposite-side details and 2, 7, 8 and 9 the
        // cancel screen. 3 and 4 open the same details screen, 5 deal details, 6 arbitration in
        // progress, 20 deal complete and 21 arbitration succeeded. Any other status does nothing.
        // Every branch passes the item's product_apply_id and type 1.
        when (it.status) {
            1 -> {
                // Intents are built on BaseContext.context. The view parameter of this method
                // shadows the presenter's view field and is not read.
                ActivityUtils.startActivity(Intent(BaseContext.context, ApplyDetailsOppositeActivity::class.java).apply {
                    putExtra("type", 1)
                    putExtra("productApplyId", it.product_apply_id)
                })
            }
            2, 7, 8 , 9-> {
                ActivityUtils.startActivity(Intent(BaseContext.context, ApplyCancelActivity::class.java).apply {
                    putExtra("type", 1)
                    putExtra("productApplyId", it.product_apply_id)
                })
            }
            3 -> {
                ActivityUtils.startActivity(Intent(BaseContext.context, ApplyDetailsActivity::class.java).apply {
                    putExtra("productApplyId", it.product_apply_id)
                    putExtra("type", 1)
                })
            }
            4 -> {
                ActivityUtils.startActivity(Intent(BaseContext.context, ApplyDetailsActivity::class.java).apply {
                    putExtra("productApplyId", it.product_apply_id)
                    putExtra("type", 1)
                })
            }
            5 -> {
                ActivityUtils.startActivity(Intent(BaseContext.context, DealDetailsActivity::class.java).apply {
                    putExtra("productApplyId", it.product_apply_id)
                    putExtra("type", 1)
                })
            }
            6 -> {
                ActivityUtils.startActivity(Intent(BaseContext.context, ArbitrationIngActivity::class.java).apply {
                    putExtra("productApplyId", it.product_apply_id)
                    putExtra("type", 1)
                })
            }
            20 -> {
                ActivityUtils.startActivity(Intent(BaseContext.context, DealCompleteActivity::class.java).apply {
                    putExtra("productApplyId", it.product_apply_id)
                    putExtra("type", 1)
                })
            }
            21 -> {
                ActivityUtils.startActivity(Intent(BaseContext.context, ArbitrationSucceedActivity::class.java).apply {
                    putExtra("productApplyId", it.product_apply_id)
                    putExtra("type", 1)
                })
            }
        }
    }

    override fun presenterDestroy() {}
}
