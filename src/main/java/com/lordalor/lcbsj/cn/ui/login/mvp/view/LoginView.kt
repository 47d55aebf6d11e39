/*
 * Extends BaseView with two login callbacks: one receives the LoginBean on success, and one takes
 * no arguments and signals failure.
 */
package com.lordalor.lcbsj.cn.ui.login.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.LoginBean

interface LoginView : BaseView {
    //请求登录
    fun getLoginData(data:LoginBean)
    //请求登录错误
    fun getLoginDataError()
}
