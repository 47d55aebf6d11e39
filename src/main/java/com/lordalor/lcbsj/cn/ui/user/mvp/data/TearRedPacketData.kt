/*
 * Claims a reward for an activity on behalf of the stored user and forwards the result or the
 * failure to the TearRedPacket listener given at construction.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.TearRedPacketBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 * 领取福利
 */
class TearRedPacketData(val tearredpacket: TearRedPacket) : BaseData<TearRedPacketBean>() {
    override fun requestCache(): SaveInfo = SaveInfo(false, this::class.java.name)

    fun getTearRedPacket(activityId: String) {
        // The user ID is read from stored user info each time this runs, not captured when the
        // object is built.
        api(Api.api.getTearRedPacket(activityId, SpUserInfoGet.getUserId())).build()
    }

    override fun onSucceedRequest(data: TearRedPacketBean, what: Int) {
        tearredpacket.getTearRedPacketRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        // On failure the message is shown as a tip and the listener gets no details.
        Toast.Tips(msg)
        tearredpacket.getTearRedPacketError()
    }

    interface TearRedPacket {
        fun getTearRedPacketRequest(data: TearRedPacketBean)

        fun getTearRedPacketError()

    }
}
