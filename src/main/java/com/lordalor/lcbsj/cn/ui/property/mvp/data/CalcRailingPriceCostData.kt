/*
 * Asks the server for railing price costs from a template id and a sale price, both sent as
 * strings, and returns the CalcRailingPriceCostBean or a failure through the callback.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.data

import com.lordalor.lcbsj.cn.ui.property.mvp.bean.CalcRailingPriceCostBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo

class CalcRailingPriceCostData(val call:CalcRailingPriceCostCallBack):BaseData<CalcRailingPriceCostBean>() {

    fun getCalcRailingPriceCostData(templateId: String, salePrice:String) {
        api(Api.api.getCalcRailingPriceCostData(templateId = templateId,salePrice = salePrice)).build()
    }

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, this::class.java.name)
    }
    override fun onSucceedRequest(data: CalcRailingPriceCostBean, what: Int) {
        call.getCalcRailingPriceCostDataRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        // No Toast is shown on failure, unlike the other data classes here, and the callback
        // receives neither the flag nor the message.
        call.getCalcRailingPriceCostDataError()
    }
    interface CalcRailingPriceCostCallBack{
        fun getCalcRailingPriceCostDataRequest(data: CalcRailingPriceCostBean)
        fun getCalcRailingPriceCostDataError()
    }


}
