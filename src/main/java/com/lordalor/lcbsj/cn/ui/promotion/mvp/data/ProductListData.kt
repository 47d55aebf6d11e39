/*
 * Loads a page of the product list and passes the whole ProductListBean to a ProductListCallBack;
 * failures are toasted and then reported.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.data

import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ProductListBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

class ProductListData(val call: ProductListCallBack) : BaseData<ProductListBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    fun getProductList(pageNo: Int) {
        // Unlike getMyProduct, no user id is sent here; only pageNo reaches the API.
        api(Api.api.getProductList(pageNo)).build()
    }

    /**
     * The bean is forwarded as is, so the callback must handle paging and an empty page.
     */
    override fun onSucceedRequest(data: ProductListBean, what: Int) {
        call.getProductListRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.getProductListError()
    }

    interface ProductListCallBack {
        fun getProductListRequest(data: ProductListBean)
        fun getProductListError()
    }
}
