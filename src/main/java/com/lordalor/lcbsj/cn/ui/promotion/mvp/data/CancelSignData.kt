/*
 * Cancels a signing for an application with the same arguments as CancelSignCusData, but its
 * success callback takes no data.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.data

import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.CancelSignBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 * @Description 取消签单
 */
class CancelSignData(val call: CancelSignCallBack) : BaseData<CancelSignBean>(){

    override fun requestCache() = SaveInfo(false, javaClass.name)

    fun CancelSignData(productApplyId: String, remark: String) {
        // The stored user id is forced with !!, so a missing id throws before the request starts.
        this.api(Api.api.CancelSignData(productApplyId,SpUserInfoGet.getUserId()!!,remark)).build()
    }

    override fun onSucceedRequest(data: CancelSignBean, what: Int) {
        // The returned bean is dropped, so callers learn only that the call succeeded.
        call.CancelSignDataRequest()
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.CancelSignDataError()
    }

    interface CancelSignCallBack {
        fun CancelSignDataError()

        fun CancelSignDataRequest()
    }
}
