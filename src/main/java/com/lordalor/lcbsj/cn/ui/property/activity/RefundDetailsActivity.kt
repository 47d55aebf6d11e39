/*
 * Android screen that shows a scrolling, pull-to-refresh list of refund records. The base
 * activity's hooks set the title, wire the back arrow and, in initActivityData, ask the presenter
 * to set up its adapter. The view callbacks then receive an adapter and a swipe-refresh helper,
 * which are bound to the refundList and refundRefresh views.
 */
package com.lordalor.lcbsj.cn.ui.property.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.RefundDetailsBean
import com.lordalor.lcbsj.cn.ui.property.mvp.presenter.RefundDetailsPresenter
import com.lordalor.lcbsj.cn.ui.property.mvp.view.RefundDetailsView
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

class RefundDetailsActivity : BaseActivity(),RefundDetailsView{


    /**
     * Built on first access, which is the initActivityData call here. The activity is passed in
     * all three argument positions.
     */
    private  val praenter:RefundDetailsPresenter by lazy {
        RefundDetailsPresenter(this,this,this)
    }

    override fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<RefundDetailsBean.ResultBean>) {
        val layout:SwipeRefreshLayout = findViewById(R.id.refundRefresh)
        homeRefreshUtils.initSwipeRefreshLayout(layout)
    }

    override fun initVisitAdapter(detailsAdapter: RefundDetailsPresenter.RefundDetailsAdapter) {
        val layout:RecyclerView = findViewById(R.id.refundList)
        // A RecyclerView shows no rows until a layout manager is set, so this must come before or
        // with the adapter.
        layout.layoutManager = LinearLayoutManager(this)
        layout.adapter = detailsAdapter
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "退款明细"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        praenter.initAdapter()
    }

    override fun getActivityLayout(): Int  = R.layout.activity_refund_details

    override fun openEventBus(): Boolean = false

    override fun clickListener() {
        // The back arrow in the title bar closes the screen.
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe { finish() }
    }
}
