/*
 * Single callback a presenter invokes after an apply-data put request.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView

interface ApplyForTwoView : BaseView {
    fun putApplyDataRequest()
}
