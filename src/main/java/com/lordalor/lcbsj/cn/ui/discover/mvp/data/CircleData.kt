/*
 * Fetches one page of the cycle list for the stored user and hands the CircleBean to
 * CircleCallBack, or shows the error message and calls the callback's error method.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.data

import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.CircleBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class CircleData(val call: CircleCallBack) : BaseData<CircleBean>() {
    interface CircleCallBack {
        fun getCircleDataError()
        fun getCircleDataRequest(data: CircleBean)
    }
    /**
     * pageNo is passed through unchanged and is not checked here, so the caller keeps track of
     * paging.
     */
    fun getCircleData(pageNo:Int){
        api(Api.api.getListCycle(pageNo, SpUserInfoGet.userId)).build()
    }
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }
    override fun onSucceedRequest(data: CircleBean, what: Int) {
        call.getCircleDataRequest(data)
    }
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.getCircleDataError()
    }
}
