/*
 * Shows one page of award income records inside a pager. A presenter receives this fragment as its
 * AwardView and loads the records for companyId and type. The view callbacks bind the refresh
 * layout, the list and the tab title count.
 */
package com.lordalor.lcbsj.cn.ui.user.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseFragment
import com.lordalor.lcbsj.cn.ui.property.adapter.FragmentAdapter
import com.lordalor.lcbsj.cn.ui.user.adapter.AwardDetailAdapter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.RechargeDistributionBean
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.AwardPresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.view.AwardView
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils
import kotlinx.android.synthetic.main.fragment_award.*

class AwardFragment(
    val companyId: String,
    val type: Int,//4-推报告收入
    val fragmentAdapter: FragmentAdapter
) : BaseFragment(), AwardView {
    override fun layoutID(): Int = R.layout.fragment_award

    override fun openEventBus(): Boolean = false

    override fun setLayoutTitle() {

    }


    override fun setFragmentListener() {

    }

    override fun getNum(total: Int) {
        // Type 4 writes its count into tab 0; every other type writes into tab 1. For example, a
        // total of 3 with type 4 gives tab 0 a title ending in "(3份)".
        if (type == 4) {
            fragmentAdapter.setPageTitle(0, "推报告收入(${total}份)")
        } else {
            fragmentAdapter.setPageTitle(1, "邀合伙人收入(${total}份)")
        }
    }

    override fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<RechargeDistributionBean.ResultBean.DataListBean>) {
        homeRefreshUtils.initSwipeRefreshLayout(awardRefresh)
    }


    override fun initVisitAdapter(threeAdapter: AwardDetailAdapter) {
        awardList.layoutManager = LinearLayoutManager(activity)
        awardList.adapter = threeAdapter
    }

    // Built on first use, in initFragmentData, so activity!! needs the fragment attached by then.
    private val awardPresenter: AwardPresenter by lazy {
        AwardPresenter(this, this, activity!!)
    }

    override fun initFragmentData() {
        // The adapter is set up before the first load is requested.
        awardPresenter.initAdapter()
        awardPresenter.getConsume(companyId, type)
    }
}
