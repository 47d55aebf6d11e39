/*
 * Contract for a statistics screen fed by two separately delivered results.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.InvitePartnerDetailsBean
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.MoreStatBean

interface MoreStatView : BaseView {
    /**
     * Rows use the invite-partner bean type from the home module.
     */
    fun getDetailsRequest(result: List<InvitePartnerDetailsBean.ResultBean>)
    fun getMoreStatRequest(data: MoreStatBean)
}
