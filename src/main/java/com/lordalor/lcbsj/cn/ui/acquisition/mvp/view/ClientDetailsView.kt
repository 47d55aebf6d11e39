/*
 * Callbacks for loading client details: a detail bean, a separate status value, an error signal
 * without data, and a recharge-purchase result bean.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.BuyServiceByRechargeBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.ClientDetailsBean

interface ClientDetailsView : BaseView {
    fun getLoanApplyInfoError()
    fun getLoanApplyInfoRequest(data: ClientDetailsBean)
    /**
     * The status comes as a bare Int, and its meaning is defined by the caller.
     */
    fun getLoanApplyInfoStatus(status: Int)
    fun getBuyServiceByRechargeDataRequest(data: BuyServiceByRechargeBean)

}
