/*
 * Product list screen with pull-to-refresh, backed by a ProductTwoPresenter. initFragmentData
 * kicks off the presenter's refresh setup; the view callbacks place the refresh helper and the
 * adapter they receive onto views in fragment_product_two; onResume and each ViewRefreshEvent
 * request a reload.
 */
package com.lordalor.lcbsj.cn.ui.promotion.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseFragment
import com.lordalor.lcbsj.cn.event.ViewRefreshEvent
import com.lordalor.lcbsj.cn.ui.promotion.adapter.ProductTwoAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.MyProductResult
import com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter.ProductTwoPresenter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.ProductTwoView
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils
import org.greenrobot.eventbus.Subscribe

class ProductTwoFragment: BaseFragment(),
    ProductTwoView {

    /**
     * First access creates the presenter; context!! throws NullPointerException if the fragment is
     * detached at that time.
     */
    private val presenter: ProductTwoPresenter by lazy {
        ProductTwoPresenter(this, this, context!!)
    }

    override fun layoutID(): Int {
        return R.layout.fragment_product_two
    }

    override fun setLayoutTitle() {
    }

    override fun setFragmentListener() {
    }

    override fun openEventBus(): Boolean {
        return true
    }

    /**
     * EventBus hands each ViewRefreshEvent to this subscriber, which forwards it to the
     * presenter's refresh.
     */
    @Subscribe
    fun ViewRefresh(event: ViewRefreshEvent) {
        presenter.onRefresh()
    }

    override fun initFragmentData() {
        presenter.initSwipeRefresh()
    }

    override fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<MyProductResult>) {
        swipeRefreshUtils.initSwipeRefreshLayout(requireView().findViewById(R.id.product_refresh))
    }

    /**
     * Needs the inflated layout: requireView fails with IllegalStateException outside the view's
     * lifetime.
     */
    override fun setAdapterDataView(productAdapter: ProductTwoAdapter) {
        requireView().findViewById<RecyclerView>(R.id.product_recycler).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.product_recycler).adapter = productAdapter
    }

    override fun onResume() {
        super.onResume()
        presenter.onRefresh()

    }
}
