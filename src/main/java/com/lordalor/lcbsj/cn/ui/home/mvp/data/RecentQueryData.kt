/*
 * Fetches the recent query list for the Android platform and forwards it to a RecentQuery
 * listener. A failure is toasted and then reported through the listener's error hook.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.data

import com.lordalor.lcbsj.cn.ui.home.mvp.bean.RecentQueryBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

class RecentQueryData(val recentquery:RecentQuery) : BaseData<RecentQueryBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false,this.javaClass.name)
    }

    /**
     * 2 安卓  1  IOS
     */
    fun getRecentQuery(){
        // The platform is hard-coded, so this request never asks for the iOS list.
        api(Api.api.getRecentQuery("2")).build()
    }
    override fun onSucceedRequest(data: RecentQueryBean, what: Int) {
        recentquery.getRecentQueryRequest(data)
    }

    /**
     * The message is shown before the listener is told.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        recentquery.getRecentQueryError()
    }

    interface RecentQuery{
        fun getRecentQueryRequest(data: RecentQueryBean)
        fun getRecentQueryError()
    }
}
