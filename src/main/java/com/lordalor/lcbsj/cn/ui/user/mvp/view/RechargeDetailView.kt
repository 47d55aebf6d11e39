/*
 * Declares a callback that receives a RechargeDetailBean and an error callback that takes no
 * arguments, and any implementer must supply both.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.RechargeDetailBean

interface RechargeDetailView: BaseView {
    fun getRechargeDetailError()
    fun getRechargeDetailRequest(data: RechargeDetailBean)
}
