package com.lordalor.lcbsj.cn.ui.promotion.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.promotion.adapter.ProductThreeAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.MyProductResult
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

//产品
interface ProductThreeView : BaseView {

    //适配器
    fun setAdapterDataView(productAdapter: ProductThreeAdapter)

    //刷新
    fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<MyProductResult>)

}
