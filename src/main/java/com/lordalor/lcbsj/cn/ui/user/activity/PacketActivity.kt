/*
 * Runs the merchant event page, which has a banner, a packet list, a rewards dialog and an entry
 * to the packet list screen. On every onResume, the presenter re-initialises the view and reloads
 * both the banners and the packets, so coming back to the screen refreshes it. Banner responses
 * fill the ConvenientBanner through BannerPacketUtils. A red-packet query with a null result opens
 * PacketSealDialog. List loading is delegated to the presenter, which supplies a refresh helper
 * and an adapter through initSwipeRefreshUtils and initDynamicAdapter.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bigkoo.convenientbanner.ConvenientBanner
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.umeng.analytics.MobclickAgent
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.home.banner.BannerPacketUtils
import com.lordalor.lcbsj.cn.ui.user.dialog.PacketSealDialog
import com.lordalor.lcbsj.cn.ui.user.dialog.RightDialog
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PacketBannerListBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PacketListBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.QueryRedPacketBean
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.PacketPresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.view.PacketView
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

/**
 * @Description  福袋活动
 */

class PacketActivity : BaseActivity(), PacketView {
    private val presenter by lazy {
        PacketPresenter(this, this, this)
    }


    override fun setActivityTitle() {
        findViewById<TextView>(R.id.titleText).text = "商家活动"
        findViewById<ImageView>(R.id.titleLeft).setImageResource(R.mipmap.ic_left)
        findViewById<TextView>(R.id.titleRightText).text = "我的奖励"
        findViewById<TextView>(R.id.titleRightText).setTextColor(Color.parseColor("#EA6441"))

    }

    /**
     * Runs on each resume, not only on creation, so the view setup and both requests repeat
     * whenever the page returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        presenter.initView()
        presenter.getBannerlist()
        presenter.getPackerList()
    }


    override fun getBannerListRequest(data: PacketBannerListBean) {
        // The banner result list is passed unchanged to BannerPacketUtils.
        BannerPacketUtils.setBanner(findViewById<ConvenientBanner<*>>(R.id.packetBanner), data.result)
    }

    override fun getQueryRedPacketRequest(data: QueryRedPacketBean) {
        // The seal dialog opens only when the query result is null. A non-null result triggers
        // nothing here.
        if (data.result == null) {
            PacketSealDialog().show(supportFragmentManager, "")
        }
    }


    override fun getActivityLayout(): Int {
        return R.layout.activity_packet
    }

    override fun initActivityData() {
        // Records a Umeng analytics event with an id and a label each time initActivityData runs.
        MobclickAgent.onEvent(this, "000000015", "商家活动")
    }

    override fun clickListener() {
        Click.viewClick(findViewById<ImageView>(R.id.titleLeft)).subscribe {
            finish()
        }
        // Clicks on the whole BottomNavigationView, not on a single menu item, open the packet
        // list screen.
        Click.viewClick(findViewById<BottomNavigationView>(R.id.parcketActivity)).subscribe {
            intentUtils.intentPacketListActivity()

        }
        Click.viewClick(findViewById<TextView>(R.id.titleRightText)).subscribe {
            // A new RightDialog is created on every click of the right title text.
            val mRightDialog = RightDialog()
            mRightDialog.showDialog(this)
        }


    }

    override fun openEventBus(): Boolean {
        return false
    }

    /**
     * The layout with id titleLayouts is a SwipeRefreshLayout, and it is bound to the presenter's
     * helper typed on PacketListBean.ResultBean.
     */
    override fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<PacketListBean.ResultBean>) {
        val titleLayouts = findViewById<SwipeRefreshLayout>(R.id.titleLayouts)
        homeRefreshUtils.initSwipeRefreshLayout(titleLayouts)
    }

    override fun initDynamicAdapter(packetadapter: PacketAdapter) {
        // 初始化adapter
        findViewById<RecyclerView>(R.id.packetList).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.packetList).adapter = packetadapter

    }



    override fun getBannerListError() {
    }

}
