/*
 * Callbacks a presenter uses to push an AcquisitionBean.ResultBean to the screen. There are three
 * separate entry points, and only the first also carries a status and an examine opinion.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.AcquisitionBean

interface AcquisitionView: BaseView {
    fun setAcquistion(status: Int, examineOpinion: String, result: AcquisitionBean.ResultBean)
    fun setAcquistionNull(userGrade: AcquisitionBean.ResultBean)
    fun setUserPayment(userGrade: AcquisitionBean.ResultBean)
}
