/*
 * Shows a list whose adapter the presenter sets up when initActivityData runs; initAdapter is the
 * only presenter call made here. The presenter hands back a refresh helper, bound to
 * disburseRefuesh, and its nested DisburseDetailsAdapter, attached to disburseList with a vertical
 * linear layout. Tapping the back icon finishes the screen.
 */
package com.lordalor.lcbsj.cn.ui.property.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.DisburseDetailsBean
import com.lordalor.lcbsj.cn.ui.property.mvp.presenter.DisburseDetailsPresenter
import com.lordalor.lcbsj.cn.ui.property.mvp.view.DisburseDetailView
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils
import kotlinx.android.synthetic.main.activity_disburse_details.*

/**
 * 描述：支出明细
 */
class DisburseDetailsActivity : BaseActivity(), DisburseDetailView {

    private val presenter by lazy {
        DisburseDetailsPresenter(this, this, this)
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_disburse_details
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun setActivityTitle() {
        titleText.text = "支出明细"
        titleLeft.setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        presenter.initAdapter()
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe({
            finish()
        })
    }

    override fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<DisburseDetailsBean.ResultBean>) {
        homeRefreshUtils.initSwipeRefreshLayout(disburseRefuesh)
    }

    // The adapter type is declared inside DisburseDetailsPresenter rather than in the adapter
    // package the other list screens import from.
    override fun initVisitAdapter(detailsAdapter: DisburseDetailsPresenter.DisburseDetailsAdapter) {
        disburseList.layoutManager = LinearLayoutManager(this)
        disburseList.adapter = detailsAdapter
    }

}
