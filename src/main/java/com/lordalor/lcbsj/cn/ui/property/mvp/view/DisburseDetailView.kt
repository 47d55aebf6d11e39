/*
 * Contract for a disbursement detail list. The view gets a refresh helper typed to
 * DisburseDetailsBean.ResultBean rows. Its adapter class is nested inside
 * DisburseDetailsPresenter, so this view is tied to that presenter type.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.DisburseDetailsBean
import com.lordalor.lcbsj.cn.ui.property.mvp.presenter.DisburseDetailsPresenter
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

interface DisburseDetailView : BaseView {

    /**
     * 初始化刷新控件
     */
    fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<DisburseDetailsBean.ResultBean>)

    /**
     * 初始化适配器
     */
    fun initVisitAdapter(detailsAdapter: DisburseDetailsPresenter.DisburseDetailsAdapter)
}
