/*
 * Fetches the same endpoint AcquisitionData uses, but hands the whole AcquisitionBean to the view
 * untouched. On failure it shows a toast and calls the error callback.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.data

import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.AcquisitionBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class ApplyInfoData(val call: ApplyInfoCallBack) : BaseData<AcquisitionBean>() {

    override fun requestCache(): SaveInfo? {
        return SaveInfo(false, javaClass.name)
    }

    //获取申请信息
    fun getLoanApplyInfo() {
        api(Api.api.getAcquistionData(SpUserInfoGet.userId))
            .build()
    }


    /**
     * Nothing is saved to preferences and no branching happens here. All interpretation of the
     * result is left to the callback.
     */
    override fun onSucceedRequest(data: AcquisitionBean, what: Int) {
        call.getLoanApplyInfoRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.getLoanApplyInfoError()
    }

    interface ApplyInfoCallBack{
        fun getLoanApplyInfoRequest(data: AcquisitionBean)

        fun getLoanApplyInfoError()
    }

}
