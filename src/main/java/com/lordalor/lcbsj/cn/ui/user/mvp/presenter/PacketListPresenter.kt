/*
 * Presents a paged list of red packets and forwards claim taps to the view. PacketListsData
 * fetches pages and reports through getPacketListReqeust or getPacketListError, which feed
 * homeRefreshUtils over packetadapter. getQueryRedPacket, also used by onRefresh, restarts at page
 * 1. pageNo grows only in the setRefreshLayout and setLoadMoreLayout callbacks, and onLoadMore
 * relies on them. initView wires the click listener and hands the helper and adapter to the view
 * but starts no request.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PacketListsBean
import com.lordalor.lcbsj.cn.ui.user.mvp.data.PacketListsData
import com.lordalor.lcbsj.cn.ui.user.mvp.view.PacketListView
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class PacketListPresenter(owner: LifecycleOwner, val view: PacketListView, val mContext: Context) :
    BasePresenter(owner, view, mContext), PacketListsData.PacketLists, SwipeRefreshUtils.SwipeRefreshUtilsFace<PacketListsBean.ResultBean>,
    BaseQuickAdapter.OnItemChildClickListener {

    private val queryredpacket: PacketListsData = PacketListsData(this)
    private var pageNo = 1
    private val packetadapter: PacketAdapter = PacketAdapter(null)
    private val homeRefreshUtils = SwipeRefreshUtils(packetadapter, this, 10)

    fun initView() {
        //设置item里的点击事件
        packetadapter.onItemChildClickListener = this
        view.initSwipeRefreshUtils(homeRefreshUtils)
        view.initVisitAdapter(packetadapter)

    }

    override fun presenterDestroy() {

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Adds the pending request's disposable when one exists.
        queryredpacket.disposable?.let {
            list.add(it)
        }
    }

    override fun onRefresh() {
        getQueryRedPacket()
    }

    override fun onLoadMore() {
        queryredpacket.getPacketList(pageNo)
    }

    override fun setRefreshLayout() {
        pageNo++
    }

    override fun setLoadMoreLayout() {
        pageNo++
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, views: View, position: Int) {
        // position indexes packetadapter.data directly. Only textFour clicks reach the view, and
        // PacketAdapter registers that id only on items that can still be claimed.
        val bean = packetadapter.data[position] as PacketListsBean.ResultBean
        when (views.id) {
            R.id.textFour -> {
                view.onItemChildClicks(bean)
            }
        }
    }

    fun getQueryRedPacket() {
        pageNo = 1
        queryredpacket.getPacketList(pageNo)
    }

    override fun getPacketListReqeust(data: PacketListsBean) {
        homeRefreshUtils.setListDataSucceed(data.result)
    }

    override fun getPacketListError() {
        homeRefreshUtils.setListDataFailed()
    }
}
