/*
 * Shows the evaluations of one user: a header with the count and score, a vertical list of
 * evaluations, a three-column tag grid and swipe-to-refresh. The presenter drives the screen
 * through the EvaluateView callbacks overridden here. It supplies the adapters, the refresh helper
 * typed to DataBean items, and the summary ResultBean. initActivityData() sets the user id before
 * initialising the presenter's adapters. The user id comes from the "userId" extra, or from
 * SpUserInfoGet when that extra is absent.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.activity

import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.acquisition.adapter.EvaluateListAdapter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.EvaluateBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter.EvaluateDetailsPresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.EvaluateView
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

class EvaluateDetailsActivity : BaseActivity(), EvaluateView {
    private val presenter: EvaluateDetailsPresenter by lazy {
        EvaluateDetailsPresenter(this, this, this)
    }
    private val userId: String? by lazy {
        intent.getStringExtra("userId")
    }

    /**
     * count is shown through a string template, and appraiseScore is converted with toFloat() so
     * the RatingBar can fill that many stars.
     */
    override fun setEvaluateDataRequest(result: EvaluateBean.ResultBean) {
        findViewById<TextView>(R.id.textNum).text = "${result.count}"
        findViewById<RatingBar>(R.id.rating).rating = result.appraiseScore.toFloat()
    }

    override fun initVisitAdapter(
        evaluateListAdapter: EvaluateListAdapter,
        tagAdapter: EvaluateDetailsPresenter.TagAdapter
    ) {
        findViewById<RecyclerView>(R.id.evaluateList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.evaluateList).adapter = evaluateListAdapter
        findViewById<RecyclerView>(R.id.tagList).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.tagList).adapter = tagAdapter
    }

    /**
     * Binds the presenter's refresh helper to the evaluateRefresh layout in this screen.
     */
    override fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<EvaluateBean.ResultBean.DataBean>) {
        homeRefreshUtils.initSwipeRefreshLayout(findViewById(R.id.evaluateRefresh))
    }

    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "客户评价"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
    }

    override fun initActivityData() {
        // Without a "userId" extra (the user tab's button) the list is the user's own. The id is
        // handed to the presenter before initAdapter() is called.
        presenter.setUserID(userId ?: SpUserInfoGet.userId)
        presenter.initAdapter()
    }

    /**
     * The back arrow is the only click handled here, and it simply closes the screen.
     */
    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_evaluate
    }

    override fun openEventBus(): Boolean {
        return false
    }
}
