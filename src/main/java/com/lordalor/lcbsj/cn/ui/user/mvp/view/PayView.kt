/*
 * Extends BaseView with one callback that receives a PayBean, and declares no error callback.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PayBean

interface PayView: BaseView {
    fun setPayDataRequest(data: PayBean)
}
