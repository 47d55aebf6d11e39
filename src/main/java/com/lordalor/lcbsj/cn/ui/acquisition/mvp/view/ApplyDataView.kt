/*
 * Receives loaded AcquisitionBean loan info, a load-failure signal without details, and a signal
 * after a modify-data request.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.AcquisitionBean

interface ApplyDataView : BaseView {
    fun getLoanApplyInfo(data: AcquisitionBean)
    fun getLoanApplyInfoError()
    fun putModifyDataRequest()
}
