/*
 * Submits a new post with content, images and a pay-way code, adding the stored user id, and
 * forwards the resulting AddCircleBean to the AddCircleCallBack given at construction. The
 * overridden onSucceedRequest and onErrorRequest carry the outcome back, and a failure shows its
 * message as a toast before the callback's error method runs.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.data

import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.AddCircleBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class AddCircleData(val call: AddCircleCallBack) : BaseData<AddCircleBean>() {
    interface AddCircleCallBack {
        fun getAddCircleDataError()
        fun getAddCircleDataRequest(data: AddCircleBean)
    }
    fun getAddCircleData(content:String, images:String, payWay:Int){
        // The user id is read from SpUserInfoGet each time a request is built, so it always
        // reflects the current stored user.
        api(Api.api.getAddCircleData(content,images, SpUserInfoGet.userId,payWay)).build()
    }
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }
    override fun onSucceedRequest(data: AddCircleBean, what: Int) {
        call.getAddCircleDataRequest(data)
    }
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.getAddCircleDataError()
    }
}
