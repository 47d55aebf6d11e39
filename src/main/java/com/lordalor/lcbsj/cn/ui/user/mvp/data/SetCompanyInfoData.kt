/*
 * Sends company name or logo updates for the stored company ID and relays the outcome to a
 * SetCompanyInfoCallBack. Each setter starts one request through the inherited api(...).build()
 * chain, and the result comes back through onSucceedRequest or onErrorRequest.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.SetCompanyInfoBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 * 企业信息（logo、名字）
 */

class SetCompanyInfoData(val call: SetCompanyInfoCallBack) : BaseData<SetCompanyInfoBean>() {
    override fun requestCache(): SaveInfo = SaveInfo(false, this::class.java.name)

    fun setNickName(nickName: String) {
        api(Api.api.setNickName(SpUserInfoGet.getCompanyId(), nickName, "")).build()
    }

    fun setLogo(logo: String) {
        // Both setters call the same setNickName endpoint; the field not being changed is sent as
        // an empty string.
        api(Api.api.setNickName(SpUserInfoGet.getCompanyId(), "", logo)).build()
    }


    override fun onSucceedRequest(data: SetCompanyInfoBean, what: Int) {
        call.SetCompanyInfoDataRequest(data)
    }

    /**
     * Shows msg as a tip, then notifies the callback without passing msg on.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.SetCompanyInfoDataError()
    }


    interface SetCompanyInfoCallBack {
        fun SetCompanyInfoDataRequest(data: SetCompanyInfoBean)

        fun SetCompanyInfoDataError()

    }
}
