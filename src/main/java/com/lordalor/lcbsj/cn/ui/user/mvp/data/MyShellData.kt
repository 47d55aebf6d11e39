/*
 * Loads one page of the signed-in user's shell records and hands the result to the MyShellCallBack
 * passed in; getMyShell starts the request and the two overrides route success or failure back.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.MyShellBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet

class MyShellData(val call: MyShellCallBack) : BaseData<MyShellBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    fun getMyShell(pageNo: Int) {
        api(
            service = Api.api.getMyShellData(
                SpUserInfoGet.getUserId(), pageNo
            )
        ).build()
    }

    override fun onSucceedRequest(data: MyShellBean, what: Int) {
        call.getMyShellDataRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        // flag, msg and what are all dropped, so the callback only learns that the call failed and
        // nothing is shown to the user.
        call.getMyShellDataError()
    }

    interface MyShellCallBack {
        fun getMyShellDataRequest(data: MyShellBean)
        fun getMyShellDataError()
    }
}
