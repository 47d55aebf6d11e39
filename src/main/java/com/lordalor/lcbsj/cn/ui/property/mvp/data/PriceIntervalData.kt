/*
 * Fetches the price interval for a template and type under the stored company id and passes the
 * PriceIntervalBean to the PriceInterval listener. getPriceInterval starts the request. On success
 * the bean is forwarded unchanged; on error the server message is toasted before the listener's
 * error method runs.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.data

import com.lordalor.lcbsj.cn.ui.property.mvp.bean.PriceIntervalBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class PriceIntervalData(val priceinterval: PriceInterval) : BaseData<PriceIntervalBean>() {
    interface PriceInterval {
        fun getPriceIntervalRequest(data: PriceIntervalBean)
        fun getPriceIntervalError()
    }

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    fun getPriceInterval(templateId:String,type:String) {
        // templateId and type reach the endpoint unchanged, placed after the company id, which is
        // read from SpUserInfoGet on every call.
        api(Api.api.getPriceInterval(SpUserInfoGet.companyId,templateId,type))
            .build()
    }
    override fun onSucceedRequest(data: PriceIntervalBean, what: Int) {
        priceinterval.getPriceIntervalRequest(data)
    }
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        priceinterval.getPriceIntervalError()
    }
}
