/*
 * Sends an apply request for an activity id on behalf of the stored company and reports to a
 * BizApply listener. Unlike most sibling classes it shows no tip on failure: the error message is
 * handed to the listener, which decides how to show it.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.BizApplyBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet

class BizApplyData(val bizapply: BizApply) : BaseData<BizApplyBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    fun getBizApply(activityId: String) {
        // companyId is read from SpUserInfoGet at call time and passed without a null check here.
        api(Api.api.getBizApply(activityId, SpUserInfoGet.companyId)).build()
    }

    override fun onSucceedRequest(data: BizApplyBean, what: Int) {
        bizapply.getBizApplyRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        bizapply.getBizApplyError(msg)
    }

    interface BizApply {
        fun getBizApplyRequest(data: BizApplyBean)
        fun getBizApplyError(msg: String)
    }


}
