/*
 * Deletes one post by its communication id and reports only success or failure to
 * DelleteCycleCallBack, showing the error message as a toast first when the request fails.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.data

import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.DeleteCycleBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

class DeleteCycleData(val call: DelleteCycleCallBack) : BaseData<DeleteCycleBean>() {
    interface DelleteCycleCallBack {
        fun delCycleDataError()
        fun delCycleDataRequest()
    }
    fun delCycleData(communicationId:String){
        // Only the id is sent, and no stored user id is added.
        api(Api.api.delCycleData(communicationId)).build()
    }
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }
    override fun onSucceedRequest(data: DeleteCycleBean, what: Int) {
        // The DeleteCycleBean itself is not passed on to the callback.
        call.delCycleDataRequest()
    }
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.delCycleDataError()
    }
}
