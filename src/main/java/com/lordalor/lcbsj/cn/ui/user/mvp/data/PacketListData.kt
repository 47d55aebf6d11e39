/*
 * Loads one page of packet list data for the current user's company and forwards the bean or a
 * failure signal to a PacketList listener. Errors are not shown to the user; the listener only
 * receives getPacketListError.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PacketListBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet

class PacketListData(val packetlist: PacketList) : BaseData<PacketListBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    fun getPacketList(pageNo: Int) {
        // The order is the fixed "2", then company id, page and user id, with both ids read from
        // SpUserInfoGet at call time.
        api(
            service = Api.api.getPacketList(
                "2", SpUserInfoGet.getCompanyId(), pageNo,
                SpUserInfoGet.getUserId()
            )
        ).build()
    }

    override fun onSucceedRequest(data: PacketListBean, what: Int) {
        packetlist.getPacketListRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        packetlist.getPacketListError()
    }

    interface PacketList {
        fun getPacketListRequest(data: PacketListBean)
        fun getPacketListError()
    }
}
