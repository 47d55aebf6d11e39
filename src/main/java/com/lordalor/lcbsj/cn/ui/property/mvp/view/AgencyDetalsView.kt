/*
 * Contract for an agency detail list screen. The implementer is handed a SwipeRefreshUtils typed
 * to AgencyDetalsBean.ResultBean rows for pull-to-refresh paging, plus the AgencyDetalsAdapter
 * that renders those rows.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.property.adapter.AgencyDetalsAdapter
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.AgencyDetalsBean
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

interface AgencyDetalsView : BaseView {
    /**
     * 初始化刷新控件
     */
    fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<AgencyDetalsBean.ResultBean>)

    /**
     * 初始化适配器
     */
    fun initVisitAdapter(agencydetalsadapter: AgencyDetalsAdapter)

}
