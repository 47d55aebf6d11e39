/*
 * Requests a page of recharge distribution records for a company and type chosen by the caller,
 * passing the bean to getCopnsumeRequest or, after showing the message, signalling
 * getCopnsumeError.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.RechargeDistributionBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

class RechargeDistributionData(val rechargedistribution: RechargeDistribution) :
    BaseData<RechargeDistributionBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    /**
     * companyId comes from the caller instead of SpUserInfoGet, so any company id can be
     * requested; pageNo and types go to Api.getRecharge unchanged.
     */
    fun getRcharge(companyId: String, pageNo: Int, types: Int) {
        api(service = Api.api.getRecharge(companyId, pageNo, types)).build()
    }

    override fun onSucceedRequest(data: RechargeDistributionBean, what: Int) {
        rechargedistribution.getCopnsumeRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        rechargedistribution.getCopnsumeError()
    }

    interface RechargeDistribution {
        fun getCopnsumeRequest(data: RechargeDistributionBean)
        fun getCopnsumeError()
    }
}
