package com.lordalor.lcbsj.cn.ui.promotion.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.promotion.adapter.HistoryRemoveAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.MyProductResult
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

//历史产品
interface HistoryRemoveView : BaseView {

    //适配器
    fun setAdapterDataView(productAdapter: HistoryRemoveAdapter)

    //初始化刷新
    fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<MyProductResult>)

}
