/*
 * Declares, on top of BaseView, the single callback through which a view receives the LoginBean
 * from a password login request.
 */
package com.lordalor.lcbsj.cn.ui.login.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.LoginBean

interface LoginPasswordView : BaseView {
    //请求登录
    fun getLoginPasswordRequest(data: LoginBean)
}
