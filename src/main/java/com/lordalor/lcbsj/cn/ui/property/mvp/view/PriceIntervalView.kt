/*
 * Contract for price-interval data: a result or error, plus railing order cost analysis.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.CalcRailingPriceCostBean
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.PriceIntervalBean

interface PriceIntervalView : BaseView {
    fun getPriceIntervalRequest(data: PriceIntervalBean)
    /**
     * Receives no payload; any failure message must come from elsewhere.
     */
    fun getPriceIntervalError()
    //栏杆订单费用分析
    fun getCalcRailingPriceCostDataRequest(data: CalcRailingPriceCostBean)
}
