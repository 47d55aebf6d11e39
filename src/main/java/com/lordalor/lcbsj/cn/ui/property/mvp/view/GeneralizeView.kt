/*
 * Contract for the promotion screen: material-list result or error, plus a template callback.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.GeneralizeBean

interface GeneralizeView : BaseView {
    //获取推广素材列表
    fun getGeneralizeRequest(data: GeneralizeBean)
    /**
     * Takes no arguments, so the implementer gets no error detail to show.
     */
    fun getGeneralizeError()
    //获取推广图模板
    fun getTemplateRequest()
}
