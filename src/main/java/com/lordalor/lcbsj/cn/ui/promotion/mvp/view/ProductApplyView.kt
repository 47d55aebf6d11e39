package com.lordalor.lcbsj.cn.ui.promotion.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView

//产品申请
interface ProductApplyView : BaseView {

    //产品申请请求
    fun getProductApplyRequest()
}
