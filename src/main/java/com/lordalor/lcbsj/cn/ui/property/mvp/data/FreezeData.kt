/*
 * Requests one page of frozen-amount records for a given account and hands the parsed FreezeBean
 * to the FreezeCallBack given at construction. getFrezzeData starts the request, and the two
 * overrides below pass its outcome on to the callback.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.data

import com.lordalor.lcbsj.cn.ui.property.mvp.bean.FreezeBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

//冻结金额明细
class FreezeData(val call: FreezeCallBack) : BaseData<FreezeBean>() {
    interface FreezeCallBack {
        fun getFrezzeDataRequest(data: FreezeBean)
        fun getFrezzeDataError()
    }

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    fun getFrezzeData(pageNo: Int,accountId:String) {
        // The endpoint takes the account id before the page number, which is the reverse of this
        // method's parameter order.
        api(Api.api.getFrezzeData(accountId,pageNo))
            .build()
    }
    override fun onSucceedRequest(data: FreezeBean, what: Int) {
        call.getFrezzeDataRequest(data)
    }
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        // The server's message is shown to the user before the callback hears of the failure.
        Toast.Tips(msg)
        call.getFrezzeDataError()
    }
}
