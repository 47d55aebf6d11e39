/*
 * Declares one callback that takes no arguments, so no result data reaches the implementer through
 * it.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView

interface SetPhoneView: BaseView {
    fun setBindPhoneDataRequest()
}
