/*
 * Extends BaseView with an item click callback and two list setup callbacks, one for a
 * PacketAdapter from the presenter package and one for a SwipeRefreshUtils over
 * PacketListsBean.ResultBean.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PacketListsBean
import com.lordalor.lcbsj.cn.ui.user.mvp.presenter.PacketAdapter
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

interface PacketListView : BaseView {
    /**
     * Receives one PacketListsBean.ResultBean, the same element type that the refresh helper below
     * is parameterised with.
     */
    fun onItemChildClicks(info: PacketListsBean.ResultBean)
    fun initVisitAdapter(packetadapter: PacketAdapter)
    fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<PacketListsBean.ResultBean>)
}
