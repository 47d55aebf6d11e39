/*
 * Shows the details for one company, whose id comes from the "companyId" intent extra. The base
 * activity's hooks set up the list through the presenter, which gives back a DetailsAdapter for
 * the RecyclerView, and then load the details. Pulling to refresh repeats the load with the same
 * id, and initSwipeRefreshUtils clears the spinner.
 */
package com.lordalor.lcbsj.cn.ui.home.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.home.mvp.presenter.DetailsAdapter
import com.lordalor.lcbsj.cn.ui.home.mvp.presenter.InvitePartnerDetailsPresenter
import com.lordalor.lcbsj.cn.ui.home.mvp.view.InvitePartnerDetailsView
import com.lordalor.lcbsj.cn.utils.utils.Click

/**
 * 邀请合伙人企业详情
 *
 * InvitePartnerDetailsActivity
 */
class InvitePartnerDetailsActivity : BaseActivity(), InvitePartnerDetailsView {

    /**
     * Built lazily on first use, which is initActivityData; this activity is passed as all three
     * constructor arguments.
     */
    private val presenter: InvitePartnerDetailsPresenter by lazy {
        InvitePartnerDetailsPresenter(this,this,this)
    }

    /**
     * Read once from the intent; a missing extra yields null, yet both loads below require a
     * non-null id.
     */
    private val companyId: String? by lazy {
        intent.getStringExtra("companyId")
    }

    /**
     * Stops the pull-to-refresh spinner once a load has finished.
     */
    override fun initSwipeRefreshUtils() {
        findViewById<SwipeRefreshLayout>(R.id.detailsRefresh).isRefreshing = false
    }

    override fun initVisitAdapter(detailsadapter: DetailsAdapter) {
        findViewById<RecyclerView>(R.id.detailList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.detailList).adapter = detailsadapter
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_invite_partner_details
    }

    /**
     * The adapter is prepared before the first load so that fetched details have a list to fill.
     */
    override fun initActivityData() {
        presenter.initAdapter()
        presenter.getDetails(companyId!!)
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "详情"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }


    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            this.finish()
        }
        // Each refresh reloads with the same company id.
        findViewById<SwipeRefreshLayout>(R.id.detailsRefresh).setOnRefreshListener {
            presenter.getDetails(companyId!!)
        }
    }

}
