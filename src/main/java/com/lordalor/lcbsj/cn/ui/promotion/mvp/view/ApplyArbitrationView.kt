package com.lordalor.lcbsj.cn.ui.promotion.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView

//申请仲裁
interface ApplyArbitrationView : BaseView {


}
