/*
 * Extends BaseView with two callbacks that take no arguments, so neither the success nor the
 * failure of registration carries response data.
 */
package com.lordalor.lcbsj.cn.ui.login.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView

interface RegisterView : BaseView {
    //请求注册
    fun getRegisterDataRequest()
    //请求注册失败
    fun getRegisterDataError()
}
