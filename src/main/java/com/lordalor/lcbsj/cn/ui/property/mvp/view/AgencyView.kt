/*
 * Contract for an agency list screen. The implementer receives a SwipeRefreshUtils typed to
 * AgencyBean.ResultBean rows and the AgencyAdapter that displays them, alongside the BaseView
 * basics.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.property.adapter.AgencyAdapter
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.AgencyBean
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

interface AgencyView : BaseView {

    /**
     * 初始化刷新控件
     */
    fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<AgencyBean.ResultBean>)

    /**
     * 初始化适配器
     */
    fun initVisitAdapter(agencyadapter: AgencyAdapter)
}
