/*
 * Extends BaseView with a callback that receives a WithdrawalBean and an error callback that takes
 * no arguments.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.WithdrawalBean

interface ExpendDetailView: BaseView {
    fun getWithdrawalRequest(data: WithdrawalBean)
    fun getWithdrawalError()
}
