/*
 * Loads a page of red-packet query results for the signed-in user and relays them to a
 * QueryRedPacket listener, showing the error text before reporting failure.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.QueryRedPacketBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class QueryRedPacketData(val queryredpacket: QueryRedPacket) : BaseData<QueryRedPacketBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    fun getQueryRedPacket(pageNo: Int) {
        // pageNo is passed through unchanged; the class keeps no paging state, so the caller
        // tracks which page comes next.
        api(service = Api.api.getQueryRedPacket(SpUserInfoGet.getUserId(), pageNo)).build()
    }

    override fun onSucceedRequest(data: QueryRedPacketBean, what: Int) {
        queryredpacket.getQueryRedPacketRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        queryredpacket.getQueryRedPacketError()

    }

    interface QueryRedPacket {
        fun getQueryRedPacketRequest(data: QueryRedPacketBean)
        fun getQueryRedPacketError()
    }
}
