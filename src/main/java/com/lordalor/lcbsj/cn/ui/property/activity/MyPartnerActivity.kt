/*
 * Shows the user's partners in a pull-to-refresh list. initActivityData records an analytics
 * event, has the presenter set up its adapter, then starts the fetch. The presenter calls back
 * through AgencyView: initVisitAdapter attaches the adapter to the RecyclerView, and
 * initSwipeRefreshUtils binds the refresh helper to the layout's SwipeRefreshLayout.
 */
package com.lordalor.lcbsj.cn.ui.property.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.base.BaseContext
import com.lordalor.lcbsj.cn.ui.property.adapter.AgencyAdapter
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.AgencyBean
import com.lordalor.lcbsj.cn.ui.property.mvp.presenter.AgencyPresenter
import com.lordalor.lcbsj.cn.ui.property.mvp.view.AgencyView
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

class MyPartnerActivity:BaseActivity(),AgencyView {
    private val  presenter: AgencyPresenter by lazy { AgencyPresenter(this, this,this) }
    override fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<AgencyBean.ResultBean>) {
        // The refresh helper is typed to AgencyBean.ResultBean rows, the same item type the
        // adapter shows.
        homeRefreshUtils.initSwipeRefreshLayout(findViewById<SwipeRefreshLayout>(R.id.agencyRefresh))
    }

    override fun initVisitAdapter(agencyadapter: AgencyAdapter) {
        // A vertical linear layout is set before the adapter so the list can lay out as soon as
        // items arrive.
        findViewById<RecyclerView>(R.id.agencyList).layoutManager=LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.agencyList).adapter=agencyadapter
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text="我的合伙人"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        // Records an analytics event with this id and label each time the screen sets up its data.
        MobclickAgent.onEvent( BaseContext.context, "000000010", "我的合伙人");//友盟统计
        // The adapter is prepared before getAgency so that the list view is already in place when
        // the first data arrives.
        presenter.initAdapter(false)
        presenter.getAgency()
     }

    override fun clickListener() {
       Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
           finish()
       }
    }

    override fun getActivityLayout(): Int {
        return R.layout.fragment_agency
    }

    override fun openEventBus(): Boolean {
        return false
    }
}
