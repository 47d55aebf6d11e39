/*
 * Lets a presenter hand the screen a BorrowClientAdapter and a SwipeRefreshUtils typed on
 * BorrowClienBean.ResultBean for the client list.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.acquisition.adapter.BorrowClientAdapter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.BorrowClienBean
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

interface BorrowClientView : BaseView {
    fun setInitAdapter(clientAdapter: BorrowClientAdapter)
    fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<BorrowClienBean.ResultBean>)
}
