/*
 * Pairs a callback that receives an AvatarBean with an error callback that takes no arguments.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.AvatarBean

interface SetView: BaseView {
    fun setAvatarDataRequest(data: AvatarBean)
    fun setAvatarDataError()
}
