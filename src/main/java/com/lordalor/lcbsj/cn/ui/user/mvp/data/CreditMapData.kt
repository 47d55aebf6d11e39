/*
 * Searches map entries around a longitude and latitude, filtered by keyword and page, and reports
 * to CreditMapCallBack. There are two overloads that differ only in the final space argument. Both
 * share the same callbacks, so a listener cannot tell which overload produced a result.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.CreditMapBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo

class CreditMapData(val call: CreditMapCallBack) : BaseData<CreditMapBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    fun getCreditMapData(longitude: String, latitude: String, pageNo: Int, keyword: String) {
        // Behaves like the five-argument overload with space fixed at 0.
        api(Api.api.getCreditMapData(longitude, latitude, pageNo, keyword, 0)).build()
    }

    fun getCreditMapData(longitude: String, latitude: String, pageNo: Int, keyword: String, space: Int) {
        api(Api.api.getCreditMapData(longitude, latitude, pageNo, keyword, space)).build()
    }

    override fun onSucceedRequest(data: CreditMapBean, what: Int) {
        call.getCreditMapDataRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        // Failures are silent here: no tip is shown and msg is dropped, so the listener only
        // learns that the call failed.
        call.getCreditMapDataError()
    }

    interface CreditMapCallBack {
        fun getCreditMapDataRequest(data: CreditMapBean)
        fun getCreditMapDataError()
    }

}
