/*
 * Extends BaseView with a callback that receives an SmsCodeBean, and an error callback that takes
 * no arguments.
 */
package com.lordalor.lcbsj.cn.ui.login.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.SmsCodeBean

interface SmsCodeView : BaseView {
    //请求验证码
    fun getSmsCodeRequest(data: SmsCodeBean)
    fun getSmsCodeError()
}
