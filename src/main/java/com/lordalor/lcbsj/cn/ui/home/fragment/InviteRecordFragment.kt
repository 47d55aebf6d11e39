/*
 * Shows an agency list in a vertical RecyclerView with swipe-to-refresh, as the view that an
 * AgencyPresenter drives. initFragmentData asks the presenter to set up its adapter and then fetch
 * data. The presenter calls back into initSwipeRefreshUtils and initVisitAdapter to bind the
 * refresh layout and the list, so those callbacks need the fragment's view to exist.
 */
package com.lordalor.lcbsj.cn.ui.home.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseFragment
import com.lordalor.lcbsj.cn.ui.property.adapter.AgencyAdapter
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.AgencyBean
import com.lordalor.lcbsj.cn.ui.property.mvp.presenter.AgencyPresenter
import com.lordalor.lcbsj.cn.ui.property.mvp.view.AgencyView
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

class InviteRecordFragment : BaseFragment(), AgencyView {

    /**
     * Built on first use from the host activity; the !! throws if the fragment is not attached at
     * that moment.
     */
    private val presenter by lazy {
        AgencyPresenter(this, this, this.activity!!)
    }

    override fun initFragmentData() {

        presenter.initAdapter(true)
        presenter.getAgency()

    }

    override fun layoutID(): Int {
        return R.layout.fragment_invite_record
    }

    override fun setLayoutTitle() {

    }


    override fun setFragmentListener() {


    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<AgencyBean.ResultBean>) {
        homeRefreshUtils.initSwipeRefreshLayout(requireView().findViewById(R.id.agencyRefresh))
    }

    override fun initVisitAdapter(agencyadapter: AgencyAdapter) {
        requireView().findViewById<RecyclerView>(R.id.agencyList).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.agencyList).adapter = agencyadapter
    }
}
