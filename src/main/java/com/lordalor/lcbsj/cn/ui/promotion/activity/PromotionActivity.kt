/*
 * Hosts the promotion screen: a swipe-refreshable product list driven by PromotionPresenter, plus
 * buttons to the apply-for, issue-product and my-product screens. The activity serves as the view
 * for both presenters and implements the callbacks that attach the adapter and the refresh layout.
 * User data is requested on first setup and again on every restart. If the result reports no
 * authentication, a two-button dialog either leads to authentication or closes the screen. A guide
 * page opens once, tracked by a "first" flag in SpHelp, and destruction posts a ViewRefreshEvent.
 */
package com.lordalor.lcbsj.cn.ui.promotion.activity

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.event.ViewRefreshEvent
import com.lordalor.lcbsj.cn.ui.promotion.adapter.PromotionAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ProductListResult
import com.lordalor.lcbsj.cn.ui.promotion.mvp.presenter.PromotionPresenter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.view.PromotionView
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.UserBean
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.UserPresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.view.UserView
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.dialog.AppTwoDialog
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.sp.SpHelp
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

import org.greenrobot.eventbus.EventBus

/**
 * 推广
 */
class PromotionActivity : BaseActivity(), PromotionView, UserView {

    /**
     * Built lazily on first use in initActivityData, with this activity passed for all three
     * constructor parameters.
     */
    private val presenter: PromotionPresenter by lazy {
        PromotionPresenter(
            this,
            this,
            this
        )
    }
    /**
     * Also built lazily, with this activity passed for every argument, so user results arrive in
     * getUserDataRequest below.
     */
    private val userPresenter: UserPresenter by lazy {
        UserPresenter(
            this,
            this,
            this
        )
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_promotion;
    }

    override fun setActivityTitle() {
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
        findViewById<TextView>(R.id.titleText).text = "收单保"
        findViewById<TextView>(R.id.titleRightText).text = "功能说明"
    }

    /**
     * Re-fetching on restart re-runs the authentication check when the user comes back from
     * another screen, such as the authentication screen. As a result, the dialog reappears while
     * the user is still unauthenticated.
     */
    override fun onRestart() {
        super.onRestart()
        userPresenter.getUserData()
    }

    override fun initActivityData() {

        userPresenter.getUserData()
        // The guide opens only while the flag is not true. It is set right after, so later visits
        // skip the guide.
        if (!SpHelp.getBoolean("first")) {
            intentUtils.startBrowserActivity("功能指南", "https://app.example/web/b2bGuide")
            SpHelp.putBoolean("first", true)
        }
        // Runs after the user request is started, so the list is set up whether or not the user
        // turns out to be authenticated.
        presenter.initAdapter()
    }

    override fun clickListener() {

        Click.viewClick(findViewById(R.id.titleLeft)).subscribe {
            finish()
        }

        Click.viewClick(findViewById(R.id.titleRightText)).subscribe {
            intentUtils.startBrowserActivity("功能说明", "https://app.example/web/b2bExplain")
        }

        Click.viewClick(findViewById(R.id.my_applyfor)).subscribe {
            ActivityUtils.startActivity(MyApplyForActivity::class.java)
        }

        Click.viewClick(findViewById(R.id.issue_btn)).subscribe {
            ActivityUtils.startActivity(IssueProductActivity::class.java)
        }

        Click.viewClick(findViewById(R.id.product_btn)).subscribe {
            ActivityUtils.startActivity(MyProductActivity::class.java)
        }
    }

    /**
     * Attaches a LinearLayoutManager before the adapter so the list lays out as a single column.
     */
    override fun initAdapter(promotionAdapter: PromotionAdapter) {
        findViewById<RecyclerView>(R.id.promotion_recycler).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.promotion_recycler).adapter = promotionAdapter
    }

    override fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<ProductListResult>) {
        // Hands the screen's SwipeRefreshLayout to the presenter-supplied helper, which is typed
        // to ProductListResult pages.
        swipeRefreshUtils.initSwipeRefreshLayout(findViewById<SwipeRefreshLayout>(R.id.promotion_refresh))
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(ViewRefreshEvent())
    }

    override fun getUserRequest(data: UserBean) {

    }

    /**
     * 获取用户信息
     */
    override fun getUserDataRequest(data: UserBean) {
        // Only an unauthenticated result shows the dialog; authenticated users see nothing here.
        if (!data.result.isAuthentication()) {
            AppTwoDialog()
                .setContent("发布产品推广前，需要您先进行简单的实名认证哦").setCancelContent("取消")
                .setDetermineContent("立即认证")
                .setCall(object : AppTwoDialog.AppToastTwoDialogCall {
                    override fun cancelClick() {
                        // Cancelling closes the whole screen, so an unauthenticated user cannot
                        // stay on it.
                        finish()
                    }

                    override fun determineClick() {
                        // Passes the current authentication state, which is always false on this
                        // path.
                        intentUtils.intentAuthenticationActivity(data.result.isAuthentication())
                    }
                }).showDialog(this)
        }
    }

    override fun openEventBus(): Boolean {
        return false
    }

}
