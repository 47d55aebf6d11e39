/*
 * Sends an arbitration request and reports the outcome to the caller's callback. The caller calls
 * applyArbitration with a filled body. BaseData then calls onSucceedRequest, which passes the
 * returned bean on, or onErrorRequest, which shows the server message as a toast before signalling
 * the error.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.data

import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyArbitrationBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.body.ApplyArbitrationBody
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 * @Description 申请仲裁
 */
class ApplyArbitrationData(val call: ApplyArbitrationCallBack) : BaseData<ApplyArbitrationBean>() {

    override fun requestCache() = SaveInfo(false, javaClass.name)

    fun applyArbitration(body: ApplyArbitrationBody) {
        this.api(Api.api.applyArbitration(body)).build()
    }

    override fun onSucceedRequest(data: ApplyArbitrationBean, what: Int) {
        call.applyArbitrationRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.applyArbitrationError()
    }

    interface ApplyArbitrationCallBack {
        fun applyArbitrationError()

        fun applyArbitrationRequest(data: ApplyArbitrationBean)
    }
}
