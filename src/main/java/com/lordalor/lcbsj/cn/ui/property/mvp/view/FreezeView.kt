/*
 * Contract for a freeze list screen. Unlike the other list views, its refresh helper is typed
 * straight to FreezeResult rather than a nested ResultBean; a FreezeAdapter shows the rows.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.property.adapter.FreezeAdapter
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.FreezeResult
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

interface FreezeView : BaseView {
    /**
     * 初始化刷新控件
     */
    fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<FreezeResult>)

    /**
     * 初始化适配器
     */
    fun initVisitAdapter(freezeAdapter: FreezeAdapter)
}
