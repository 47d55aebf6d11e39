/*
 * Fetches one page of the current user's applications and passes the result to the callback.
 * Errors show a toast first.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.data

import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ApplyForBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class ApplyForData(val call: ApplyForCallBack) : BaseData<ApplyForBean>() {

    fun myApply(busiNo: Int,pageNo: Int) {
        // The stored user id is forced non-null with !!, so calling this with no saved id throws a
        // NullPointerException before any request is made.
        this.api(Api.api.myApply(busiNo,pageNo,SpUserInfoGet.getUserId()!!)).build()
    }

    override fun requestCache() = SaveInfo(false, javaClass.name)

    override fun onSucceedRequest(data: ApplyForBean, what: Int) {
        call.myApplyRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.myApplyError()
    }

    interface ApplyForCallBack {
        fun myApplyError()

        fun myApplyRequest(data: ApplyForBean)
    }
}
