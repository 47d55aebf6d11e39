/*
 * List fragment that leaves loading to AlonePresenter and only wires views for it. The presenter
 * gets this fragment as its view and hands back an adapter and a swipe-refresh helper, which the
 * fragment attaches to its RecyclerView and SwipeRefreshLayout. Data is requested again on every
 * resume.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseFragment
import com.lordalor.lcbsj.cn.ui.acquisition.adapter.AloneAdapter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.AloneBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter.AlonePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.AloneView
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

class AloneFragment : BaseFragment(), AloneView {
    override fun setLayoutTitle() {
    }

    /**
     * Created on first use, when activity!! throws if the fragment is not attached.
     */
    private val presenter: AlonePresenter by lazy { AlonePresenter(this, this, activity!!) }

    override fun layoutID(): Int {
        return R.layout.fragment_alone
    }

    override fun initFragmentData() {
        presenter.initAdapter()
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // Refetches with argument 1 each time the fragment resumes, so returning to the screen
        // reloads it.
        presenter.getAloneData(1)
    }

    override fun setFragmentListener() {
    }

    /**
     * Binds the presenter's refresh helper to this layout's SwipeRefreshLayout; view!! requires
     * the fragment view to exist.
     */
    override fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<AloneBean.ResultBean>) {
        val refresh = view!!.findViewById<SwipeRefreshLayout>(R.id.aloneRefresh)
        homeRefreshUtils.initSwipeRefreshLayout(refresh)
    }

    override fun setInitAdapter(aloneAdapter: AloneAdapter) {
        // Gives the list a vertical linear layout before the adapter is set.
        view!!.findViewById<RecyclerView>(R.id.aloneList).layoutManager=LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.aloneList).adapter=aloneAdapter
    }
}
