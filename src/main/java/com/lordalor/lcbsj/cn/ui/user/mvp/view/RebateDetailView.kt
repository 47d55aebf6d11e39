/*
 * Pairs a callback that receives a whole RechargeDistributionBean with an error callback that
 * takes no arguments, while AwardView uses only the nested list items of that bean.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.RechargeDistributionBean

interface RebateDetailView: BaseView {
    fun getRchargeRequest(data: RechargeDistributionBean)
    fun getDataError()
}
