package com.lordalor.lcbsj.cn.ui.promotion.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView

//支付佣金
interface CommissionPayView : BaseView {

}
