/*
 * Pairs a callback that receives a ConsumeDetailBean with an error callback that takes no
 * arguments, so a failure passes no detail to the implementer.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.ConsumeDetailBean

interface ConsumeDetailView: BaseView {
    fun getConsumeDetailRequest(data: ConsumeDetailBean)
    fun getConsumeDetailError()
}
