/*
 * Adds to BaseView one callback that receives the BonusPayBean from a successful request.
 */
package com.lordalor.lcbsj.cn.ui.pay

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.pay.bean.BonusPayBean

interface BonusPayView : BaseView {

    //刷新数据
    fun getBonusPayRequest(data: BonusPayBean)
}
