/*
 * Extends BaseView with a callback that receives a SysTimeBean, and an error callback that takes
 * no arguments.
 */
package com.lordalor.lcbsj.cn.ui.login.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.SysTimeBean

interface SysTimeView : BaseView {
    //请求时间
    fun getSysTimeRequest(data: SysTimeBean)
    fun getSysTimeError()
}
