/*
 * Posts a ProductApplyBody and delivers the resulting ProductApplyBean to a ProductApplyCallBack.
 * The caller builds the whole body; this class adds no user id and does no validation. On failure
 * the server message is toasted, then getProductApplyError is called.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.data

import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ProductApplyBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.body.ProductApplyBody
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

class ProductApplyData(val call: ProductApplyCallBack) : BaseData<ProductApplyBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    fun getProductApply(body: ProductApplyBody) {
        api(Api.api.getProductApply(body)).build()
    }

    override fun onSucceedRequest(data: ProductApplyBean, what: Int) {
        call.getProductApplyRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.getProductApplyError()
    }

    interface ProductApplyCallBack {
        fun getProductApplyRequest(data: ProductApplyBean)
        fun getProductApplyError()
    }
}
