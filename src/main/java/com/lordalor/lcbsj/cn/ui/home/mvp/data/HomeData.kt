/*
 * Loads the home screen data for the stored company and user. Before the listener sees the reply,
 * the B2B and friend switches from the result are broadcast as a sticky event and the returned
 * host is saved to preferences. On failure the message is toasted and the listener's error hook is
 * called.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.data

import com.lordalor.lcbsj.cn.event.DiscoverEvent
import com.lordalor.lcbsj.cn.ui.home.mvp.bean.HomeBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoPut
import com.lordalor.lcbsj.cn.utils.utils.Toast

import org.greenrobot.eventbus.EventBus

class HomeData (val home:Home) : BaseData<HomeBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false,this.javaClass.name)
    }

    fun getHomeData(pageNo:Int){
        // Only the stored company id and user id are sent. There is no !! here, so null values go
        // through to the API call as they are.
        api(Api.api.getHomeData(SpUserInfoGet.getCompanyId(),SpUserInfoGet.getUserId())).build()
    }
    override fun onSucceedRequest(data: HomeBean, what: Int) {

        // postSticky keeps the last DiscoverEvent so that subscribers registering later still
        // receive the flags.
        EventBus.getDefault().postSticky(DiscoverEvent(data.result.isEnableB2B,data.result.isEnableFriend))
        SpUserInfoPut.putHost(data.result.host)

        // The listener is notified last, so by then the host is already in preferences and the
        // event has been posted.
        home.getHomeDataRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        home.getHomeDataError()
    }

    interface Home{
        fun getHomeDataRequest(data: HomeBean)
        fun getHomeDataError()
    }
}
