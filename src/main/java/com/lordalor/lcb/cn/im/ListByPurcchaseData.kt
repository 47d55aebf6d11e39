/*
 * Requests one page of the current user's purchase list and passes the parsed bean, or a failure,
 * to the callback given at construction. Only onSucceedRequest and onErrorRequest call that
 * callback.
 */
package com.lordalor.lcb.cn.im

import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.ListByPurcchaseBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class ListByPurcchaseData(
    val call: ListByPurcchaseData.ListByPurcchaseCallBack
):BaseData<ListByPurcchaseBean>(){
    interface ListByPurcchaseCallBack{
        fun getListByPurcchaseDataRequest(data: ListByPurcchaseBean)
        fun getListByPurcchaseDataError()
    }
    override fun requestCache(): SaveInfo {
       return  SaveInfo(false,javaClass.name)
    }


    /**
     * The user id is read from SpUserInfoGet at call time, and only the page number comes from the
     * caller.
     */
    fun getListByPurcchaseData(pageNo :Int){
        api(
            Api.api.getListByPurcchaseData(SpUserInfoGet.getUserId(),pageNo)
        ).build()
    }

    override fun onSucceedRequest(data: ListByPurcchaseBean, what: Int) {
        call.getListByPurcchaseDataRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        // The message is shown as a toast first, because the callback's error method receives no
        // message.
        Toast.Tips(msg)
        call.getListByPurcchaseDataError()
    }

}
