package com.lordalor.lcbsj.cn.ui.promotion.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.promotion.adapter.ProductFourAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.MyProductResult
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

//产品
interface ProductFourView : BaseView {

    //适配器
    fun setAdapterDataView(productAdapter: ProductFourAdapter)

    //刷新
    fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<MyProductResult>)

}
