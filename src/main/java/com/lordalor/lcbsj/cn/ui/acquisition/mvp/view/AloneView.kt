/*
 * Lets a presenter hand the screen an AloneAdapter and a SwipeRefreshUtils typed on
 * AloneBean.ResultBean, which the view then keeps and displays.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.acquisition.adapter.AloneAdapter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.AloneBean
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

interface AloneView : BaseView {
    fun setInitAdapter(aloneAdapter: AloneAdapter)
    fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<AloneBean.ResultBean>)
}
