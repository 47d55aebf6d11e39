/*
 * Pairs a callback that receives a MyNoticeBean with an error callback that takes no arguments.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.MyNoticeBean

interface MyNoticeView: BaseView {
    fun getMyNoticeDataRequest(data: MyNoticeBean)
    fun getMyNoticeDataError()
}
