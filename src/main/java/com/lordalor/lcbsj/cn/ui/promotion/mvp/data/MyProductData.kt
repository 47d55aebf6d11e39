/*
 * Fetches one page of the current user's products and hands the parsed MyProductBean to a
 * MyProductCallBack.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.data

import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.MyProductBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet

class MyProductData(val call: MyProductCallBack) : BaseData<MyProductBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    fun getMyProduct(pageNo:Int,busiNo:Int) {
        // userId is read from SpUserInfoGet at call time; pageNo and busiNo are forwarded as
        // given, with no range check.
        api(Api.api.getMyProduct(SpUserInfoGet.userId,pageNo,busiNo)).build()
    }

    override fun onSucceedRequest(data: MyProductBean, what: Int) {
        call.getMyProductRequest(data)
    }

    /**
     * No toast is shown here: the flag and message are dropped and only getMyProductError is
     * called, so any user-facing message is up to the callback.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        call.getMyProductError()
    }

    interface MyProductCallBack {
        fun getMyProductRequest(data: MyProductBean)
        fun getMyProductError()
    }
}
