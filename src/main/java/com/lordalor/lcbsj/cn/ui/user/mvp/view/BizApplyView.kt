/*
 * Extends BaseView with a callback that takes a BizApplyBean and a separate error callback that
 * takes no arguments.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.BizApplyBean

interface BizApplyView: BaseView {
    fun getBizApplyRequest(data: BizApplyBean)
    fun getBizApplyError()
}
