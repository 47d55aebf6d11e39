/*
 * Lists MyProductResult entries through HistoryRemovePresenter, on the same pattern as the cancel
 * history list. The presenter calls initSwipeRefreshUtils to bind product_refresh and
 * setAdapterDataView to attach its adapter to product_recycler. Data reloads on every onResume and
 * on each ViewRefreshEvent from EventBus.
 */
package com.lordalor.lcbsj.cn.ui.promotion.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseFragment
import com.lordalor.lcbsj.cn.event.ViewRefreshEvent
import com.lordalor.lcbsj.cn.ui.promotion.adapter.HistoryRemoveAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.MyProductResult
import com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter.HistoryRemovePresenter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.HistoryRemoveView
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

import org.greenrobot.eventbus.Subscribe

class HistoryRemoveFragment : BaseFragment(), HistoryRemoveView {

    /**
     * Built lazily on first access, so the fragment and mContext are ready by then.
     */
    private val presenter: HistoryRemovePresenter by lazy {
        HistoryRemovePresenter(this, this, mContext)
    }

    /**
     * 收到刷新事件后刷新列表
     */
    @Subscribe
    fun ViewRefresh(event: ViewRefreshEvent) {
        // Any ViewRefreshEvent causes a full reload, whatever it carries.
        presenter.onRefresh()
    }

    override fun initFragmentData() {
        // No filter is set before initSwipeRefresh, unlike ApplyForFragment with its busiNo.
        presenter.initSwipeRefresh()
    }

    override fun setFragmentListener() {

    }

    override fun layoutID() = R.layout.fragment_history_remove

    override fun setLayoutTitle() {

    }

    override fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<MyProductResult>) {
        swipeRefreshUtils.initSwipeRefreshLayout(requireView().findViewById<SwipeRefreshLayout>(R.id.product_refresh))
    }

    override fun setAdapterDataView(productAdapter: HistoryRemoveAdapter) {
        // Uses the fragment's context for the LinearLayoutManager.
        requireView().findViewById<RecyclerView>(R.id.product_recycler).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.product_recycler).adapter = productAdapter
    }

    override fun onResume() {
        super.onResume()
        // Keeps the list fresh each time the fragment resumes.
        presenter.onRefresh()
    }
    /**
     * Returns true so ViewRefreshEvent reaches the handler above.
     */
    override fun openEventBus() = true
}
