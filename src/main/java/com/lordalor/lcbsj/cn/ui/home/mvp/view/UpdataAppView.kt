package com.lordalor.lcbsj.cn.ui.home.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.LastAppVersionBean

interface UpdataAppView:BaseView {
    /**
     * data is nullable, so implementers must handle null.
     */
    fun getLastAppVersionDataRequest(data: LastAppVersionBean?)
}
