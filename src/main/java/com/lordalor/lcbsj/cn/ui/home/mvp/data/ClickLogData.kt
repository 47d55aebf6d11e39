/*
 * Sends an ad-click tracking request for one market id together with the stored user id. Both the
 * success and the failure replies are dropped, so callers get no result back.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.data

import com.lordalor.lcbsj.cn.ui.home.mvp.bean.ClickLogBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet

/**
 * 点击广告埋点
 */
class ClickLogData(val clicklog: ClickLogData.ClickLog) : BaseData<ClickLogBean>() {

    /**
     * Failures are ignored with no toast and no callback, unlike the other request classes in this
     * package.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
    }

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    /**
     * The request ends with a fixed empty string and "2", and the marketId is passed through
     * unchanged.
     */
    fun setClickLog(marketId: String){
        api(Api.api.setClickLog(marketId, SpUserInfoGet.getUserId(), "", "2")).build()
    }

    interface ClickLog {

    }

    /**
     * A successful reply is discarded as well.
     */
    override fun onSucceedRequest(data: ClickLogBean, what: Int) {

    }
}
