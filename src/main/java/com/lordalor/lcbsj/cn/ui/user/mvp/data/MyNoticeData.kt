/*
 * Fetches one page of notices through the shared Api and forwards it to a MyNotice listener. On
 * failure the message is shown as a tip before the listener's error hook runs.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.MyNoticeBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

class MyNoticeData(val mynotice: MyNotice) : BaseData<MyNoticeBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    fun getMyNoticeData(pageNo: Int) {
        // Unlike most sibling classes, no user or company id is sent: only the page number and the
        // fixed value 2.
        api(Api.api.getMyNoticeData(pageNo, 2)).build()
    }

    override fun onSucceedRequest(data: MyNoticeBean, what: Int) {
        mynotice.getMyNoticeDataRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        mynotice.getMyNoticeDataError()
    }

    interface MyNotice {
        fun getMyNoticeDataRequest(data: MyNoticeBean)
        fun getMyNoticeDataError()
    }

}
