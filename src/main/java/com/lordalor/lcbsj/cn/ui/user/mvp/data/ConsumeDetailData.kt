/*
 * Fetches one page of consume details for the stored company and forwards it to a ConsumeDetail
 * listener. Paging is driven entirely by the caller. Failures show the message as a tip, then
 * signal the listener without it.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.ConsumeDetailBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class ConsumeDetailData(val consumedetail: ConsumeDetail) : BaseData<ConsumeDetailBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    fun getConsumeDetail(pageNo: Int) {
        // pageNo is forwarded unchanged, so the caller sets the starting page and moves it
        // forward.
        api(Api.api.getConsumeDetail(SpUserInfoGet.companyId, pageNo)).build()
    }

    override fun onSucceedRequest(data: ConsumeDetailBean, what: Int) {
        consumedetail.getConsumeDetailRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        consumedetail.getConsumeDetailError()
    }

    interface ConsumeDetail {
        fun getConsumeDetailRequest(data: ConsumeDetailBean)
        fun getConsumeDetailError()
    }

}
