/*
 * Shows a list screen that records a Umeng analytics event, then has its presenter build the
 * adapter and load the data. The presenter calls back through the view methods with a
 * swipe-refresh helper, bound here to agencyRefresh, and an adapter, attached to agencyList with a
 * vertical linear layout. No click handlers or title are set up.
 */
package com.lordalor.lcbsj.cn.ui.property.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.base.BaseContext
import com.lordalor.lcbsj.cn.ui.property.adapter.AgencyAdapter
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.AgencyBean
import com.lordalor.lcbsj.cn.ui.property.mvp.presenter.AgencyPresenter
import com.lordalor.lcbsj.cn.ui.property.mvp.view.AgencyView
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils
import kotlinx.android.synthetic.main.fragment_agency.*

/**
 * 描述：我的合伙人
 */
class AgencyActivity : BaseActivity(), AgencyView {

    // Built lazily on first access, so the presenter is created only when initActivityData or a
    // view callback first touches it.
    private val presenter by lazy {
        AgencyPresenter(this, this, this)
    }

    override fun getActivityLayout(): Int {
        return R.layout.fragment_agency
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun initActivityData() {
        MobclickAgent.onEvent(BaseContext.context,"000000010","我的合伙人");
        presenter.initAdapter(false)
        presenter.getAgency()
    }

    override fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<AgencyBean.ResultBean>) {
        homeRefreshUtils.initSwipeRefreshLayout(agencyRefresh)
    }

    override fun clickListener() {
    }

    override fun setActivityTitle() {
    }

    override fun initVisitAdapter(agencyadapter: AgencyAdapter) {
        agencyList.layoutManager = LinearLayoutManager(this)
        agencyList.adapter = agencyadapter
    }

}
