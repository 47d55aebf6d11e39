/*
 * Contract for a refund detail list. The refresh helper is typed to RefundDetailsBean.ResultBean
 * rows. The adapter is nested in RefundDetailsPresenter, so the view depends on that presenter
 * class.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.RefundDetailsBean
import com.lordalor.lcbsj.cn.ui.property.mvp.presenter.RefundDetailsPresenter
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

interface RefundDetailsView : BaseView {
    /**
     * 初始化刷新控件
     */
    fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<RefundDetailsBean.ResultBean>)

    /**
     * 初始化适配器
     */
    fun initVisitAdapter(detailsAdapter: RefundDetailsPresenter.RefundDetailsAdapter)
}
