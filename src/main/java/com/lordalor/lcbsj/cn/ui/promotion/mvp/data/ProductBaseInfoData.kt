/*
 * Loads base information for one product by laProductId and passes the ProductBaseInfoBean to a
 * ProductBaseInfoCallBack, toasting the message on failure.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.data

import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ProductBaseInfoBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

class ProductBaseInfoData(val call: ProductBaseInfoCallBack) : BaseData<ProductBaseInfoBean>() {

    override fun requestCache(): SaveInfo {
        // Builds SaveInfo from false and the fully qualified class name, so each data class
        // supplies a distinct name.
        return SaveInfo(false, javaClass.name)
    }

    fun getProductBaseInfo(laProductId: String) {
        api(Api.api.getProductBaseInfo(laProductId)).build()
    }

    override fun onSucceedRequest(data: ProductBaseInfoBean, what: Int) {
        call.getProductBaseInfoRequest(data)
    }

    /**
     * Only msg is used; flag and what are ignored. The toast is shown before the error callback
     * fires.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.getProductBaseInfoError()
    }

    interface ProductBaseInfoCallBack {
        fun getProductBaseInfoRequest(data: ProductBaseInfoBean)
        fun getProductBaseInfoError()
    }
}
