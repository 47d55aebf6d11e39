/*
 * Shows a swipe-refreshable list of ApplyForResult items for one busiNo. ApplyForPresenter loads
 * the data and calls back into this fragment through the ApplyForView methods, which attach the
 * SwipeRefreshLayout and the adapter to apply_refresh and apply_recycler. The list reloads on
 * every onResume and on each ViewRefreshEvent delivered through EventBus.
 */
package com.lordalor.lcbsj.cn.ui.promotion.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseFragment
import com.lordalor.lcbsj.cn.event.ViewRefreshEvent
import com.lordalor.lcbsj.cn.ui.promotion.adapter.ApplyForAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyForResult
import com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter.ApplyForPresenter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.ApplyForView
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

import org.greenrobot.eventbus.Subscribe

class ApplyForFragment(val busiNo:Int): BaseFragment(),ApplyForView {
    
    /**
     * Because of lazy, the presenter is built on first use, not while the fragment is constructed,
     * so mContext is read only after the fragment is running.
     */
    private val applyForPresenter:ApplyForPresenter by lazy {
        ApplyForPresenter(this,this,mContext)
    }

    /**
     * 收到刷新事件后刷新列表
     */
    @Subscribe
    fun ViewRefresh(event: ViewRefreshEvent){
        // The event's content is ignored; any ViewRefreshEvent triggers a full reload.
        applyForPresenter.onRefresh()
    }
    

    override fun initFragmentData() {
        // busiNo is set before initSwipeRefresh, so the first load already filters by it.
        applyForPresenter.setbusiNo(busiNo)
        applyForPresenter.initSwipeRefresh()
    }

    override fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<ApplyForResult>) {
        swipeRefreshUtils.initSwipeRefreshLayout(requireView().findViewById<SwipeRefreshLayout>(R.id.apply_refresh))
    }

    override fun setAdapterDataView(applyForAdapter: ApplyForAdapter) {
        // The same RecyclerView receives a fresh LinearLayoutManager each time the presenter
        // supplies an adapter.
        requireView().findViewById<RecyclerView>(R.id.apply_recycler).layoutManager =LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.apply_recycler).adapter = applyForAdapter
    }


    override fun setFragmentListener() {

    }

    override fun layoutID() = R.layout.fragment_apply_for

    override fun setLayoutTitle() {

    }

    override fun onResume() {
        super.onResume()
        // This reloads whenever the fragment comes back to the foreground, in addition to
        // event-driven refreshes.
        applyForPresenter.onRefresh()
    }
    override fun openEventBus() = true

}
