/*
 * Loads one application's details by its id and passes them to the callback. applyDetails starts
 * the request. BaseData then routes the result to onSucceedRequest, which forwards the bean, or to
 * onErrorRequest, which shows the message and then signals the error.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.data

import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyDetailsBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 * @Description 申请详情
 */
class ApplyDetailsData(val call: ApplyDetailsCallBack) : BaseData<ApplyDetailsBean>() {
    override fun requestCache() = SaveInfo(false, javaClass.name)

    fun applyDetails(productApplyId:String) {
        this.api(Api.api.applyDetails(productApplyId)).build()
    }

    override fun onSucceedRequest(data: ApplyDetailsBean, what: Int) {
        call.applyDetailsRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.applyDetailsError()
    }

    interface ApplyDetailsCallBack {
        fun applyDetailsError()

        fun applyDetailsRequest(data: ApplyDetailsBean)
    }
}
