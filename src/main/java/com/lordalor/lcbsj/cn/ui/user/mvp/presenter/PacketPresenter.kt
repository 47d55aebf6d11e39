/*
 * Presents a red-packet activity screen made of a banner and a paged activity list. PacketListData
 * and PacketBannerListData each fetch data and call back here: list results go to homeRefreshUtils
 * over packetadapter, and banner results pass straight to the view. onRefresh resets pageNo to 1
 * and reloads both, while getPackerList reloads only the list. pageNo advances only in
 * setRefreshLayout and setLoadMoreLayout, and onLoadMore depends on them. Taps on a row or on its
 * btn_xtywfk child open the same H5 page.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.presenter

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PacketBannerListBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PacketListBean
import com.lordalor.lcbsj.cn.ui.user.mvp.data.PacketBannerListData
import com.lordalor.lcbsj.cn.ui.user.mvp.data.PacketListData
import com.lordalor.lcbsj.cn.ui.user.mvp.view.PacketView
import com.lordalor.lcbsj.cn.utils.intentUtils
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class PacketPresenter(owner: LifecycleOwner, val view: PacketView, val mContext: Context) :
    BasePresenter(owner, view, mContext), PacketBannerListData.PacketBannerList, PacketListData.PacketList,
    SwipeRefreshUtils.SwipeRefreshUtilsFace<PacketListBean.ResultBean>, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private val packetlist: PacketListData = PacketListData(this)
    private var pageNo = 1
    /**
     * Fully qualified because a different PacketAdapter class lives in this package; this one
     * comes from the activity package.
     */
    private val packetadapter: com.lordalor.lcbsj.cn.ui.user.activity.PacketAdapter = com.lordalor.lcbsj.cn.ui.user.activity.PacketAdapter(null)
    private val homeRefreshUtils = SwipeRefreshUtils(packetadapter, this, 10)
    private val packetBannerlist: PacketBannerListData = PacketBannerListData(this)

    fun initView() {
        //设置item里的点击事件
        packetadapter.onItemChildClickListener = this
        packetadapter.onItemClickListener = this
        view.initSwipeRefreshUtils(homeRefreshUtils)
        view.initDynamicAdapter(packetadapter)

    }

    override fun presenterDestroy() {

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Both data sources may have a request in flight, so each non-null disposable is added.
        packetBannerlist.disposable?.let {
            list.add(it)
        }
        packetlist.disposable?.let {
            list.add(it)
        }
    }

    override fun onRefresh() {
        pageNo = 1
        packetlist.getPacketList(pageNo)
        getBannerlist()
    }

    override fun onLoadMore() {
        packetlist.getPacketList(pageNo)
    }

    override fun setRefreshLayout() {
        pageNo++
    }

    override fun setLoadMoreLayout() {
        pageNo++
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val bean = packetadapter.data[position]
        // Rows with a null or empty desction open nothing. Otherwise activityId is appended to the
        // URL, so desction page with activity_id 7 gives page?activityId=7.
        if (!bean.desction.isNullOrEmpty()){
            intentUtils.intentPacketH5Activity(bean.desction + "?" + "activityId=" + bean.activity_id, bean.name)
        }

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val bean = packetadapter.data[position]
        when (view.id) {
            R.id.btn_xtywfk -> {
                if (!bean.desction.isNullOrEmpty()){
                    intentUtils.intentPacketH5Activity(bean.desction + "?" + "activityId=" + bean.activity_id, bean.name)
                }
            }
        }
    }

    fun getPackerList() {
        pageNo = 1
        packetlist.getPacketList(pageNo)
    }

    override fun getPacketListRequest(data: PacketListBean) {
        // A null result calls neither setListDataSucceed nor setListDataFailed on
        // homeRefreshUtils.
        if (data.result != null) {
            homeRefreshUtils.setListDataSucceed(data.result)
        }
    }

    override fun getPacketListError() {
        homeRefreshUtils.setListDataFailed()
    }

    override fun getBannerListRequest(data: PacketBannerListBean) {
        // Banner data is not paged and goes to the view as received.
        view.getBannerListRequest(data)
    }

    override fun getBannerListError() {
        view.getBannerListError()
    }

    //Banner列表
    fun getBannerlist() {
        packetBannerlist.getBannerList()
    }
}
