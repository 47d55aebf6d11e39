/*
 * Extends BaseView with callbacks for PacketBannerListBean and QueryRedPacketBean results, a
 * banner error callback that takes no arguments, and setup of a PacketAdapter and a
 * SwipeRefreshUtils over PacketListBean.ResultBean.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.user.activity.PacketAdapter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PacketBannerListBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PacketListBean
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.QueryRedPacketBean
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

interface PacketView: BaseView {
    fun getBannerListRequest(data: PacketBannerListBean)
    fun getQueryRedPacketRequest(data: QueryRedPacketBean)
    fun getBannerListError()
    /**
     * This PacketAdapter is imported from the activity package, so it is a different type from the
     * one PacketListView imports from the presenter package.
     */
    fun initDynamicAdapter(packetadapter: PacketAdapter)
    fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<PacketListBean.ResultBean>)
}
