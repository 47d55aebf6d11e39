/*
 * Two callbacks each receive a UserBean, and no failure callback is declared.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.UserBean

interface UserView : BaseView {
    fun getUserRequest(data: UserBean)
    fun getUserDataRequest(data: UserBean)
}
