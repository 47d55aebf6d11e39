package com.lordalor.lcbsj.cn.ui.promotion.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.promotion.adapter.ApplyForAdapter
import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyForResult
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

//申请记录
interface ApplyForView : BaseView {

    //申请适配器
    fun setAdapterDataView(applyForAdapter: ApplyForAdapter)

    //刷新
    fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<ApplyForResult>)

}
