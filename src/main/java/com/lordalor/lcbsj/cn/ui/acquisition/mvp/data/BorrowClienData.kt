/*
 * Loads one page of borrowing customers for the current user and hands each page to the callback.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.data

import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.BorrowClienBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet

class BorrowClienData(val call:BorrowClienCallBack): BaseData<BorrowClienBean>() {
    override fun requestCache(): SaveInfo? {
        return SaveInfo(false, javaClass.name)
    }
    //获取进借客户
    fun getBorrorwClien(
        pageNo: Int
    ) {
        // pageNo is sent unchanged, so the caller tracks which page to request next.
        api(Api.api.getBorrorwClien(SpUserInfoGet.userId,pageNo)).build()
    }

    override fun onSucceedRequest(data: BorrowClienBean, what: Int) {
        call.getBorrorwClienRequest(data)
    }

    /**
     * No toast is shown here, so the view must tell the user about the failure itself.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        call.getBorrorwClienError()
    }

    interface BorrowClienCallBack{
        fun getBorrorwClienRequest(data: BorrowClienBean)

        fun getBorrorwClienError()
    }
}
