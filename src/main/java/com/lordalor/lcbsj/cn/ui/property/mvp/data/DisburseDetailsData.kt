/*
 * Loads one page of disbursement details for the stored user and forwards the DisburseDetailsBean
 * or a failure to the DisburseDetailsCallBack passed in. getDisburseDetails starts the request,
 * and the success and error overrides feed the result to the callback, whose methods keep their
 * capitalized names.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.data

import com.lordalor.lcbsj.cn.ui.property.mvp.bean.DisburseDetailsBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class DisburseDetailsData(val call:DisburseDetailsCallBack):BaseData<DisburseDetailsBean>() {
    /**
     * userId comes from SpUserInfoGet, and pageNo is forwarded unchanged for paging.
     */
    fun getDisburseDetails(pageNo:Int) {
        api(Api.api.getDisburseDetails(userId = SpUserInfoGet.userId,pageNo = pageNo)).build()
    }

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, this::class.java.name)
    }
    override fun onSucceedRequest(data: DisburseDetailsBean, what: Int) {
        call.DisburseDetailsDataRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        // The message is toasted before the callback, which gets no error details.
        Toast.Tips(msg)
        call.DisburseDetailsDataError()
    }
    interface DisburseDetailsCallBack{
        fun DisburseDetailsDataRequest(data: DisburseDetailsBean)
        fun DisburseDetailsDataError()
    }

}
