/*
 * Used by RefundPresenter: one callback after a refund submission succeeds, and one when no
 * pending application blocks a new refund.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView

interface RefundView : BaseView {
    fun getRefundDataRequest()
    fun getFunByBusinessData()
}
