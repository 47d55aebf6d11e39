/*
 * Extends BaseView with one callback that receives a BainCardBean, and declares no error callback.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.BainCardBean

interface BainCardView: BaseView {
    fun getBainCardDataRequest(data: BainCardBean)
}
