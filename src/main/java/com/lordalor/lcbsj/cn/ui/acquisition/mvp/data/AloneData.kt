/*
 * Loads one page of single-person business data for the current user. Results go to
 * getAloneDataRequest; failures show a toast, then call getAloneDataError.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.data

import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.AloneBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class AloneData(val call:AloneCallBack): BaseData<AloneBean>() {

    override fun requestCache(): SaveInfo? {
        return SaveInfo(false, javaClass.name)
    }

    //获取单人展业
    fun getAloneData(
        pageNo: Int
    ) {
        // pageNo is forwarded unchanged, so the caller owns the paging sequence.
        api(Api.api.getAloneData(SpUserInfoGet.userId,pageNo)).build()
    }

    override fun onSucceedRequest(data: AloneBean, what: Int) {
        call.getAloneDataRequest(data)
    }

    /**
     * The message is shown before the view is told, so the view need not display it again.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.getAloneDataError()
    }

    interface AloneCallBack{
        fun getAloneDataRequest(data: AloneBean)

        fun getAloneDataError()
    }
}
