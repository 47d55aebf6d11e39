/*
 * Pairs a callback that receives a PassWordBean with an error callback that takes no arguments.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PassWordBean

interface PassWordView: BaseView {
    fun resetPassWordRequest(data: PassWordBean)
    fun resetPassWordError()
}
