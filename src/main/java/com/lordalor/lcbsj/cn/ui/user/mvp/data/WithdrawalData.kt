/*
 * Loads one page of withdrawal records for the stored user, company and account type and passes
 * the page or a failure to a Withdrawal listener.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.WithdrawalBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class WithdrawalData(val withdrawal: Withdrawal) : BaseData<WithdrawalBean>() {
    override fun requestCache(): SaveInfo = SaveInfo(false, this::class.java.name)

    fun getWithdrawal(pageNo: Int) {
        // Company ID and account type are forced non-null with !!, so calling this before both are
        // stored throws a NullPointerException.
        api(Api.api
                .getWithdrawal(SpUserInfoGet.getUserId(), SpUserInfoGet.getCompanyId()!!, pageNo, SpUserInfoGet.getaccountType()!!))
                .build()
    }

    override fun onSucceedRequest(data: WithdrawalBean, what: Int) {
        withdrawal.getWithdrawalRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        withdrawal.getWithdrawalError()
    }

    interface Withdrawal {
        fun getWithdrawalRequest(data: WithdrawalBean)

        fun getWithdrawalError()

    }
}
