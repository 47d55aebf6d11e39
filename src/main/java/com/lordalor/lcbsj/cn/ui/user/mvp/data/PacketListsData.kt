/*
 * Requests one page of the user's packet lists for the PacketLists listener, which is told of
 * success with the bean or of failure with no details.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PacketListsBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet

class PacketListsData(val packetlists: PacketLists) : BaseData<PacketListsBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    fun getPacketList(pageNo: Int) {
        // If SpUserInfoGet.getCompanyId() returns null, the !! throws NullPointerException in the
        // caller and no request is built.
        api(
                service = Api.api.getPacketLists(
                        SpUserInfoGet.getUserId(), pageNo, SpUserInfoGet.getCompanyId()!!
                )
        ).build()
    }

    override fun onSucceedRequest(data: PacketListsBean, what: Int) {
        packetlists.getPacketListReqeust(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        packetlists.getPacketListError()
    }

    interface PacketLists {
        fun getPacketListReqeust(data: PacketListsBean)
        fun getPacketListError()
    }
}
