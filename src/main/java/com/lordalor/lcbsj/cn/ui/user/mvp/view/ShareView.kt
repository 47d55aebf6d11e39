/*
 * Pairs a callback that receives an InviteCodeBean with an error callback that takes no arguments.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.InviteCodeBean

interface ShareView: BaseView {
    fun getInviteCodeDataRequest(data: InviteCodeBean)
    fun getInviteCodeDataError()
}
