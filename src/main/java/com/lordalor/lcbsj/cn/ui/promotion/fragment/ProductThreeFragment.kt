/*
 * Displays products in a RecyclerView with pull-to-refresh, with a ProductThreePresenter doing the
 * loading. The presenter is created lazily; initFragmentData starts its refresh setup, and the two
 * view callbacks hook the refresh helper and adapter into views from fragment_product_three.
 * Reloads happen on every resume and every ViewRefreshEvent.
 */
package com.lordalor.lcbsj.cn.ui.promotion.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseFragment
import com.lordalor.lcbsj.cn.event.ViewRefreshEvent
import com.lordalor.lcbsj.cn.ui.promotion.adapter.ProductThreeAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.MyProductResult
import com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter.ProductThreePresenter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.ProductThreeView
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils
import org.greenrobot.eventbus.Subscribe

class ProductThreeFragment: BaseFragment(),
    ProductThreeView {


    /**
     * Lazy, so the presenter and the mContext it captures are fixed on first access and reused
     * afterwards.
     */
    private val prsenter: ProductThreePresenter by lazy {
        ProductThreePresenter(this, this, mContext)
    }

    override fun layoutID(): Int {
        return R.layout.fragment_product_three
    }

    override fun setLayoutTitle() {
    }

    override fun setFragmentListener() {
    }

    override fun openEventBus(): Boolean {
        return true
    }

    @Subscribe
    fun ViewRefresh(event: ViewRefreshEvent) {
        prsenter.onRefresh()
    }

    override fun initFragmentData() {
        prsenter.initSwipeRefresh()
    }

    /**
     * Binds the helper to the product_refresh layout; requireView throws IllegalStateException if
     * the view does not exist yet.
     */
    override fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<MyProductResult>) {
        swipeRefreshUtils.initSwipeRefreshLayout(requireView().findViewById(R.id.product_refresh))
    }

    override fun setAdapterDataView(productAdapter: ProductThreeAdapter) {
        requireView().findViewById<RecyclerView>(R.id.product_recycler).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.product_recycler).adapter = productAdapter
    }

    /**
     * Runs after super.onResume so each return to the screen reloads the list.
     */
    override fun onResume() {
        super.onResume()
        prsenter.onRefresh()
    }
}
