/*
 * Extends BaseView with a single callback that receives a CreditMapBean, and declares no error
 * callback.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.CreditMapBean

interface MapView: BaseView {
    fun getCreditMapDataRequest(data: CreditMapBean)
}
