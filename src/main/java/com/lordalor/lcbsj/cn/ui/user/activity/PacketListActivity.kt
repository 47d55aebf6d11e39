/*
 * Shows the red packet list screen, driven by PacketListPresenter. Through the PacketListView
 * callbacks the activity receives an adapter and a swipe-refresh helper and binds them to
 * packetList and packetRefresh. initActivityData calls presenter.initView and then
 * getQueryRedPacket. Tapping an item's child view opens a PacketCloseDialog for that entry, and
 * the TearRedPacketView callbacks do nothing.
 */
package com.lordalor.lcbsj.cn.ui.user.activity

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.ui.user.dialog.PacketCloseDialog
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PacketListsBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.TearRedPacketBean
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.PacketAdapter
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.PacketListPresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.TearRedPacketPresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.view.PacketListView
import com.lordalor.lcbsj.cn.ui.user.mvp.view.TearRedPacketView
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils
import kotlinx.android.synthetic.main.activity_packet_list.*

class PacketListActivity: BaseActivity(),PacketListView,TearRedPacketView{
    private val tearredpacketpresenter by lazy {
        TearRedPacketPresenter(this,this,this)
    }

    override fun showLoading(context: Context) {
         // PacketListView and TearRedPacketView both declare showLoading and dismissLoading, so
         // Kotlin needs an explicit choice; both overrides delegate to PacketListView.
         super<PacketListView>.showLoading(context)
    }
    override fun dismissLoading(context: Context) {
        super<PacketListView>.dismissLoading(context)
    }
    override fun onItemChildClicks(info: PacketListsBean.ResultBean) {
       // A fresh dialog per tap receives the tapped entry before show; the empty tag gives no
       // useful name to look it up later.
       val  dialog = PacketCloseDialog()
        dialog.setData(info)
        dialog.show(supportFragmentManager,"")

    }

    override fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<PacketListsBean.ResultBean>) {
        val layout = packetRefresh
        // The helper is typed to ResultBean entries and takes over the activity's refresh layout.
        homeRefreshUtils.initSwipeRefreshLayout(layout)
    }

    override fun initVisitAdapter(packetadapter: PacketAdapter) {
        // The layout manager goes on first so the adapter's rows lay out as a vertical list.
        packetList.layoutManager = LinearLayoutManager(this)
        packetList.adapter = packetadapter
    }

    override fun getActivityLayout(): Int = R.layout.activity_packet_list

    override fun openEventBus() = false



    private val presenter by lazy {
        PacketListPresenter(this, this,this)
    }

    override fun setActivityTitle() {
        titleLeft.setImageResource(R.mipmap.ic_left)
        titleText.text = "红包列表"
    }

    override fun getTearRedPacketRequest(data: TearRedPacketBean) {

    }

    override fun getTearRedPacketError() {

    }
    override fun initActivityData() {
       // initView runs before getQueryRedPacket requests the packet data.
       presenter.initView()
        presenter.getQueryRedPacket()

    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            finish()
        }
    }

}
