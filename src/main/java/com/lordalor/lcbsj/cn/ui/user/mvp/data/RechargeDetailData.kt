/*
 * Loads one page of recharge details for the stored company id and reports to a RechargeDetail
 * listener, showing the error message on failure.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.RechargeDetailBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class RechargeDetailData(val rechargedetail: RechargeDetail) : BaseData<RechargeDetailBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    fun getRechargeDetail(pageNo: Int) {
        // Unlike MyShellData or PayData, no user id is sent: the page is chosen only by company id
        // and pageNo.
        api(Api.api.getRechargeDetail(SpUserInfoGet.getCompanyId(), pageNo)).build()
    }

    override fun onSucceedRequest(data: RechargeDetailBean, what: Int) {
        rechargedetail.getRechargeDetailRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        rechargedetail.getRechargeDetailError()
    }

    interface RechargeDetail {
        fun getRechargeDetailRequest(data: RechargeDetailBean)
        fun getRechargeDetailError()
    }
}
