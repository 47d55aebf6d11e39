/*
 * Shows the user's shell records together with an amount taken from the launching intent's
 * "useMoney" extra. When that amount is 0.0, the top layout is hidden. presenter.initAdapter
 * starts the list setup. The presenter's refresh helper and adapter are attached to this screen's
 * SwipeRefreshLayout and RecyclerView through initSwipeRefreshUtils and initVisitAdapter.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.user.adapter.MyShellAdapter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.MyShellResult
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.MyShellPresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.view.MyShellVeiw
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

/**
 * @Description 我的贝壳
 */

class MyShellActivity : BaseActivity(), MyShellVeiw {
    /**
     * Read once on first use. A missing extra yields 0.0, which hides the top layout.
     */
    private val useMoney by lazy { intent.getDoubleExtra("useMoney", 0.0) }
    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "我的贝壳"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
        // This is an exact Double comparison, so any nonzero amount such as 0.01 keeps the layout
        // visible.
        if (useMoney == 0.0) {
            findViewById<LinearLayout>(R.id.topLayout).visibility = View.GONE
        }


    }

    private val presenter by lazy {
        // The activity is passed as the view and also as the context.
        MyShellPresenter(this, this@MyShellActivity, this)
    }

    override fun initActivityData() {
        presenter.initAdapter()
        // Double.toString keeps a decimal point, so 3.0 is shown as "3.0".
        findViewById<TextView>(R.id.moneyNum).text = useMoney.toString()
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_my_shell
    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }
    }

    override fun openEventBus(): Boolean {
        return false
    }
    /**
     * Binds the presenter's helper, typed on MyShellResult, to the shellRefresh layout.
     */
    override fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<MyShellResult>) {
        val swipeRefashLayout = findViewById<SwipeRefreshLayout>(R.id.shellRefresh)
        homeRefreshUtils.initSwipeRefreshLayout(swipeRefashLayout)
    }

    override fun initVisitAdapter(myShellAdapter: MyShellAdapter) {
        // 初始化adapter
        findViewById<RecyclerView>(R.id.shellList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.shellList).adapter = myShellAdapter
    }

}
