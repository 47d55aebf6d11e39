/*
 * Delivers parsed front and reverse ID-card beans, each together with the image path that was
 * passed for it.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.IDCardFrontBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.IDCardReverseBean

interface OCRView : BaseView {
    fun setIdCardFront(bean: IDCardFrontBean, imagePath: String)
    fun setIdCardReverse(bean: IDCardReverseBean, imagePath: String)
}
