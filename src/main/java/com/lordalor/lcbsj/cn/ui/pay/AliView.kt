/*
 * Adds to BaseView the one callback that receives the AliBean from a successful request.
 */
package com.lordalor.lcbsj.cn.ui.pay

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.pay.bean.AliBean

interface AliView : BaseView {
    //刷新数据
    fun getAliDataRequest(data: AliBean)
}
