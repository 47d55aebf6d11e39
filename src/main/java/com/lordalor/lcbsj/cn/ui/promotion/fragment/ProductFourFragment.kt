/*
 * Shows a product list in a RecyclerView with pull-to-refresh, backed by a lazily built
 * ProductFourPresenter. initFragmentData starts the refresh setup, the view callbacks bind the
 * helper and adapter they receive to views in fragment_product_four, and a reload runs on every
 * resume and every ViewRefreshEvent.
 */
package com.lordalor.lcbsj.cn.ui.promotion.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseFragment
import com.lordalor.lcbsj.cn.event.ViewRefreshEvent
import com.lordalor.lcbsj.cn.ui.promotion.adapter.ProductFourAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.MyProductResult
import com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter.ProductFourPresenter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.ProductFourView
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils
import org.greenrobot.eventbus.Subscribe

class ProductFourFragment: BaseFragment(),
    ProductFourView {


    private val presenter: ProductFourPresenter by lazy {
        ProductFourPresenter(this, this, mContext)
    }

    override fun layoutID(): Int {
        return R.layout.fragment_product_four
    }

    override fun setLayoutTitle() {
    }

    override fun setFragmentListener() {
    }

    override fun openEventBus(): Boolean {
        return true
    }

    /**
     * EventBus delivers each posted ViewRefreshEvent here, on the posting thread under the default
     * thread mode.
     */
    @Subscribe
    fun ViewRefresh(event: ViewRefreshEvent) {
        presenter.onRefresh()
    }

    override fun initFragmentData() {
        presenter.initSwipeRefresh()
    }

    /**
     * requireView throws IllegalStateException when no view exists, so this must run between view
     * creation and destruction.
     */
    override fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<MyProductResult>) {
        swipeRefreshUtils.initSwipeRefreshLayout(requireView().findViewById(R.id.product_refresh))
    }

    override fun setAdapterDataView(productAdapter: ProductFourAdapter) {
        requireView().findViewById<RecyclerView>(R.id.product_recycler).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.product_recycler).adapter = productAdapter
    }

    /**
     * Reloads the list every time the screen comes back into view.
     */
    override fun onResume() {
        super.onResume()
        presenter.onRefresh()
    }
}
