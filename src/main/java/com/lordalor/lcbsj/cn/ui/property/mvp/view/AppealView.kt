/*
 * Contract for the appeal screen: one argument-free callback on top of BaseView.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView

interface AppealView : BaseView {
    fun getAppealForFreeze()
}
