/*
 * Asks the server to take a product off by its laProductId and tells an OffProductCallback whether
 * it worked.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.data

import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.OffProductBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

class OffProductData(val call: OffProductCallback) : BaseData<OffProductBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    fun offProduct(laProductId: String) {
        // laProductId is not checked locally, so an empty id is still sent.
        api(Api.api.offProduct(laProductId)).build()
    }

    /**
     * The OffProductBean content is ignored; the callback only gets a success signal.
     */
    override fun onSucceedRequest(data: OffProductBean, what: Int) {
        call.offProductRequest()
    }

    /**
     * The server message is toasted before the callback runs, so the caller need not show it
     * again.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.offProductError()
    }

    interface OffProductCallback {
        fun offProductRequest()
        fun offProductError()
    }
}
