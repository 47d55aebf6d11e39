/*
 * Declares a view that is handed a ready-built DetailsAdapter and told to set up swipe refresh.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.home.mvp.presenter.DetailsAdapter

interface InvitePartnerDetailsView:BaseView {
    /**
     * 加载adapter
     */
    fun initVisitAdapter(detailsadapter: DetailsAdapter)

    fun initSwipeRefreshUtils()
}
