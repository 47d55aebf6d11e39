package com.lordalor.lcbsj.cn.ui.promotion.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.promotion.adapter.PromotionAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ProductListResult
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

//推广
interface PromotionView : BaseView {

    //适配器
    fun initAdapter(promotionAdapter: PromotionAdapter)

    //刷新
    fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<ProductListResult>)

}
