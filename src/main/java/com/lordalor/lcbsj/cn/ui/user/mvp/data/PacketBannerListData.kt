/*
 * Fetches a banner list and passes it to the PacketBannerList listener given at construction, with
 * a bare error callback on failure.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.PacketBannerListBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo

class PacketBannerListData(val packetbannerlist: PacketBannerList) : BaseData<PacketBannerListBean>() {
    override fun requestCache(): SaveInfo {
       return SaveInfo(false,javaClass.name)
    }

    fun getBannerList() {
        // No user id, company id or page is sent, only the fixed string "2", so the request is the
        // same for every call.
        api(service = Api.api.getPacketBannerList("2")).build()
    }

    override fun onSucceedRequest(data: PacketBannerListBean, what: Int) {
        packetbannerlist.getBannerListRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        packetbannerlist.getBannerListError()
    }

    interface PacketBannerList {
        fun getBannerListRequest(data: PacketBannerListBean)
        fun getBannerListError()
    }
}
