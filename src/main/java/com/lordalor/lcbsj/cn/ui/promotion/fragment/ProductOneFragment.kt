/*
 * Lists products in a RecyclerView with pull-to-refresh through a ProductOnePresenter.
 * initFragmentData asks the presenter to set up refreshing, the view callbacks attach the refresh
 * helper and adapter they are given to views in fragment_product_one, and both onResume and
 * ViewRefreshEvent trigger a reload.
 */
package com.lordalor.lcbsj.cn.ui.promotion.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseFragment
import com.lordalor.lcbsj.cn.event.ViewRefreshEvent
import com.lordalor.lcbsj.cn.ui.promotion.adapter.ProductOneAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.MyProductResult
import com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter.ProductOnePresenter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.ProductOneView
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils
import org.greenrobot.eventbus.Subscribe

class ProductOneFragment: BaseFragment(), ProductOneView {

    /**
     * Built on first access; context!! throws NullPointerException if the fragment is not attached
     * by then.
     */
    private val prsenter: ProductOnePresenter by lazy {
        ProductOnePresenter(this, this, context!!)
    }

    override fun layoutID(): Int {
        return R.layout.fragment_product_one
    }

    override fun setLayoutTitle() {
    }

    override fun setFragmentListener() {
    }

    override fun openEventBus(): Boolean {
        return true
    }

    /**
     * Any ViewRefreshEvent posted on EventBus reloads this list.
     */
    @Subscribe
    fun ViewRefresh(event: ViewRefreshEvent) {
        prsenter.onRefresh()
    }

    override fun initFragmentData() {
        prsenter.initSwipeRefresh()
    }

    override fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<MyProductResult>) {
        swipeRefreshUtils.initSwipeRefreshLayout(requireView().findViewById(R.id.product_refresh))
    }

    /**
     * A new LinearLayoutManager gives a vertical list; the RecyclerView is looked up again for
     * each assignment.
     */
    override fun setAdapterDataView(productAdapter: ProductOneAdapter) {
        requireView().findViewById<RecyclerView>(R.id.product_recycler).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.product_recycler).adapter = productAdapter
    }

    override fun onResume() {
        super.onResume()
        prsenter.onRefresh()

    }
}
