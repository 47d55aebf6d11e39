package com.lordalor.lcbsj.cn.ui.promotion.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView

//签单
interface SignView : BaseView {
    //签单请求
    fun signRequest()
}
