package com.lordalor.lcbsj.cn.ui.promotion.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.promotion.adapter.HistoryCancelAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.MyProductResult
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

//历史产品
interface HistoryCancelView : BaseView {

    //适配器
    fun setAdapterDataView(productAdapter: HistoryCancelAdapter)

    //初始化刷新
    fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<MyProductResult>)

}
