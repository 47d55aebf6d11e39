/*
 * Pairs a callback that receives a RechargeBean with an error callback that takes no arguments.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.RechargeBean

interface RechargeView: BaseView {
    fun getRechargeDataRequest(data: RechargeBean)
    fun getRechargeDataError()
}
