/*
 * Lists past orders by reusing the shared ApplyForPresenter and ApplyForView pair with business
 * number 5. The presenter hands back its SwipeRefreshUtils and ApplyForAdapter through the view
 * callbacks, and this activity attaches them to its refresh layout and recycler. Closing the
 * screen posts a ViewRefreshEvent so that listening screens can reload.
 */
package com.lordalor.lcbsj.cn.ui.promotion.activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.ViewRefreshEvent
import com.lordalor.lcbsj.cn.ui.promotion.adapter.ApplyForAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyForResult
import com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter.ApplyForPresenter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.ApplyForView
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

import kotlinx.android.synthetic.main.activity_history_apply.*

import org.greenrobot.eventbus.EventBus

/** 历史订单
 */
class HistoryApplyActivity : BaseActivity() , ApplyForView {

    private val applyForPresenter by lazy { ApplyForPresenter(this,this,this) }

    override fun setActivityTitle() {
        titleText.text = "历史订单"
        titleLeft.setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        applyForPresenter.apply {
            // Business number 5 is set on the presenter before initSwipeRefresh runs.
            setbusiNo(5)
            initSwipeRefresh()
        }
    }

    override fun clickListener() {
        Click.viewClick(titleLeft)
            .subscribe {
                finish()
            }
    }

    override fun getActivityLayout(): Int = R.layout.activity_history_apply

    override fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<ApplyForResult>) {
        // Binds the presenter's refresh helper to this layout's apply_refresh view.
        swipeRefreshUtils.initSwipeRefreshLayout(apply_refresh)
    }

    override fun setAdapterDataView(applyForAdapter: ApplyForAdapter) {
        // A fresh LinearLayoutManager is set each time an adapter is supplied, giving a vertical
        // list.
        apply_recycler.layoutManager = LinearLayoutManager(this)
        apply_recycler.adapter = applyForAdapter
     }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on close, as in the deal details screen, so other screens can refresh.
        EventBus.getDefault().post(ViewRefreshEvent())
    }

    override fun openEventBus(): Boolean {
        return false
    }

}
