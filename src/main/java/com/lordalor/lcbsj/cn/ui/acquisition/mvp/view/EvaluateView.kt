/*
 * Callbacks for the evaluate screen: a result bean for the header data, two adapters for the
 * lists, and a SwipeRefreshUtils typed on the DataBean items.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.acquisition.adapter.EvaluateListAdapter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.EvaluateBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter.EvaluateDetailsPresenter
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

interface EvaluateView : BaseView {
    fun setEvaluateDataRequest(result: EvaluateBean.ResultBean)
    /**
     * TagAdapter is nested inside EvaluateDetailsPresenter, so this view contract depends on that
     * presenter class.
     */
    fun initVisitAdapter(evaluateListAdapter: EvaluateListAdapter, tagAdapter: EvaluateDetailsPresenter.TagAdapter)
    fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<EvaluateBean.ResultBean.DataBean>)
}
