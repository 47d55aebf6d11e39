/*
 * Declares a single callback that receives the latest app version data.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.LastAppVersionBean

interface UpdataAppView:BaseView {
    fun getLastAppVersionDataRequest(data: LastAppVersionBean)
}
