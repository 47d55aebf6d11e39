/*
 * Extends BaseView with a count callback taking an Int, plus two setup callbacks that hand over an
 * AwardDetailAdapter and a SwipeRefreshUtils.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.user.adapter.AwardDetailAdapter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.RechargeDistributionBean
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

interface AwardView: BaseView {
    fun getNum(total: Int)
    fun initVisitAdapter(threeAdapter: AwardDetailAdapter)
    /**
     * Typed to the nested RechargeDistributionBean.ResultBean.DataListBean, not to the whole bean
     * that RebateDetailView receives.
     */
    fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<RechargeDistributionBean.ResultBean.DataListBean>)
}
