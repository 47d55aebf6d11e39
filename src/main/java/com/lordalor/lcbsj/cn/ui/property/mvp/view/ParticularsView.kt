/*
 * Contract for a detail list with search. The list rows are
 * RechargeDistributionBean.ResultBean.DataListBean items. Both adapters are nested classes of
 * ParticularsPresenter, and the view holds two of them: one for results and one for search
 * suggestions.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.property.mvp.presenter.ParticularsPresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.RechargeDistributionBean
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

interface ParticularsView : BaseView {
    fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<RechargeDistributionBean.ResultBean.DataListBean>)
    fun initVisitAdapter(listAdapter: ParticularsPresenter.ListAdapter)
    /**
     * The parameter is a non-null String, so callers must pass empty text rather than null.
     */
    fun serchText(s: String)
    fun initSerchAdapter(serchAdapter: ParticularsPresenter.SerchAdapter)

}
