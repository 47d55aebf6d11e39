/*
 * Shows a detail list for one company whose id arrives in the launching intent under "companyId".
 * The title hook reads that id, and initActivityData then has the presenter build the adapter and
 * request details for it. The presenter hands back a refresh helper and an adapter, which are
 * bound to detailsRefresh and detailsList. Tapping the back icon finishes the screen.
 */
package com.lordalor.lcbsj.cn.ui.property.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.property.adapter.AgencyDetalsAdapter
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.AgencyDetalsBean
import com.lordalor.lcbsj.cn.ui.property.mvp.presenter.AgencyDetalsPresenter
import com.lordalor.lcbsj.cn.ui.property.mvp.view.AgencyDetalsView
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils
import kotlinx.android.synthetic.main.activity_agency_detals.*

/**
 * 描述：合伙人
 */
class AgencyDetalsActivity : BaseActivity(), AgencyDetalsView{

    private val presenter by lazy {
        AgencyDetalsPresenter(this,this,this)
    }

    // Empty until setActivityTitle fills it, and initActivityData sends it to the presenter, so
    // the title hook has to run first or an empty id is requested.
    private var companyId = ""
    private var pageNo:Int = 1

    override fun getActivityLayout(): Int {
        return R.layout.activity_agency_detals
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun setActivityTitle() {
        titleText.text = "详情"
        titleLeft.setImageResource(R.mipmap.ic_left)
        // The !! throws if the intent carries no companyId extra, so this screen cannot open
        // without one.
        companyId  = intent.getStringExtra("companyId")!!
    }

    override fun initActivityData() {
        presenter.initAdapter()
        presenter.getAgencyDetals(companyId)
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe({
            finish()
        })
    }

    override fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<AgencyDetalsBean.ResultBean>) {
        homeRefreshUtils.initSwipeRefreshLayout(detailsRefresh)
    }

    override fun initVisitAdapter(agencydetalsadapter: AgencyDetalsAdapter) {
        detailsList.layoutManager = LinearLayoutManager(this)
        detailsList.adapter = agencydetalsadapter
    }

}
