/*
 * Extends BaseView with two setup callbacks, one that hands over a CreditMapAdapter and one that
 * hands over a SwipeRefreshUtils typed to CreditMapResult.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.user.adapter.CreditMapAdapter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.CreditMapResult
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

interface CreditMapView: BaseView {
    fun initVisitAdapter(creditMapAdapter: CreditMapAdapter)
    /**
     * The generic argument fixes CreditMapResult as the item type that SwipeRefreshUtils works
     * with for this view.
     */
    fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<CreditMapResult>)
}
