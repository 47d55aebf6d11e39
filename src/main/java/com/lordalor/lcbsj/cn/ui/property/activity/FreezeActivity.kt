/*
 * Shows the frozen-funds detail list for the account whose id arrives in the launching intent,
 * handing that id to FreezePresenter. The FreezeView callbacks attach the given SwipeRefreshUtils
 * to the refresh layout and the given adapter to the list, and any AppealEvent received from the
 * event bus makes the presenter reload the data.
 */
package com.lordalor.lcbsj.cn.ui.property.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.AppealEvent
import com.lordalor.lcbsj.cn.ui.property.adapter.FreezeAdapter
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.FreezeResult
import com.lordalor.lcbsj.cn.ui.property.mvp.presenter.FreezePresenter
import com.lordalor.lcbsj.cn.ui.property.mvp.view.FreezeView
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils
import org.greenrobot.eventbus.Subscribe

//冻结资金
class FreezeActivity : BaseActivity(), FreezeView {
    private val presenter: FreezePresenter by lazy { FreezePresenter(this, this, this) }

    /**
     * Read lazily on first access, so it comes from the intent that started this activity; it is
     * null when the "accountId" extra is missing.
     */
    private val accountId: String? by lazy { intent.getStringExtra("accountId") }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "冻结明细"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        // Precondition: the intent must carry "accountId", otherwise the !! throws here and the
        // screen never loads.
        presenter.initView(accountId!!)
    }

    /**
     * Kept true because onMessageNumberEvent only fires when this activity is registered with the
     * event bus.
     */
    override fun openEventBus(): Boolean {
        return true
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_freeze
    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }
    }

    override fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<FreezeResult>) {
        val layout: SwipeRefreshLayout = findViewById(R.id.freezeRefresh)
        homeRefreshUtils.initSwipeRefreshLayout(layout)
    }

    override fun initVisitAdapter(freezeAdapter: FreezeAdapter) {
        // The layout manager is set before the adapter so the list has a layout by the time items
        // arrive.
        findViewById<RecyclerView>(R.id.freezeList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.freezeList).adapter = freezeAdapter
    }


    /**
     * Any AppealEvent triggers a reload, whatever it contains.
     */
    @Subscribe
    fun onMessageNumberEvent(event: AppealEvent) {
        presenter.RefreshData()
    }

}
