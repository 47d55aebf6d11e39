/*
 * Loads one page of income and expense records for the stored user and hands the RefundDetailsBean
 * to the RefundDetailsCallBack. On failure, the server message is shown as a toast, then
 * RefundDetailsDataError is called with no details.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.data

import com.lordalor.lcbsj.cn.ui.property.mvp.bean.RefundDetailsBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

//收支明细
class RefundDetailsData(val call: RefundDetailsCallBack) : BaseData<RefundDetailsBean>() {
    interface RefundDetailsCallBack {
        fun RefundDetailsDataRequest(data: RefundDetailsBean)
        fun RefundDetailsDataError()
    }

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    fun getRefundDetails(pageNo: Int) {
        // Only the page number varies per call. The user is always taken from SpUserInfoGet.userId
        // at the moment of the call, so a change of stored user is picked up by the next page
        // request.
        api(Api.api.getRefundDetails(SpUserInfoGet.userId, pageNo))
            .build()
    }
    override fun onSucceedRequest(data: RefundDetailsBean, what: Int) {
        call.RefundDetailsDataRequest(data)
    }
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.RefundDetailsDataError()
    }
}
