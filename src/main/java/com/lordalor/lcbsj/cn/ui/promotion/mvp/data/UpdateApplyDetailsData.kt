/*
 * Updates the amount and proportion of an existing product application and delivers the server's
 * UpdateApplyDetailsBean to an UpdateApplyDetailsCallBack. Unlike the signing calls, the values
 * travel in a request body built here, and no user id is added. On failure the server message is
 * toasted before the error callback runs.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.data

import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.UpdateApplyDetailsBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.body.UpdateApplyDetailsBody
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

class UpdateApplyDetailsData(val call: UpdateApplyDetailsCallBack) : BaseData<UpdateApplyDetailsBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    fun UpdateApplyDetails(productApplyId: String, finalMakeAmount: String, proportion: String) {
        // A new body is built on every call, so no value carries over from an earlier update.
        val updateApplyDetailsBody = UpdateApplyDetailsBody()
        // The finalMakeAmount argument is stored in the body's makeAmount field. For example,
        // passing "5000" sends makeAmount "5000".
        updateApplyDetailsBody.makeAmount = finalMakeAmount
        updateApplyDetailsBody.productApplyId = productApplyId
        updateApplyDetailsBody.proportion = proportion

        api(Api.api.UpdateApplyDetails(updateApplyDetailsBody)).build()
    }

    /**
     * The full response bean is passed on, unlike the signing classes, which drop theirs.
     */
    override fun onSucceedRequest(data: UpdateApplyDetailsBean, what: Int) {
        call.UpdateApplyDetailsRequest(data)
    }

    /**
     * flag and what are ignored; the toast comes first, then the error callback.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.UpdateApplyDetailsError()
    }

    interface UpdateApplyDetailsCallBack {
        fun UpdateApplyDetailsRequest(data: UpdateApplyDetailsBean)
        fun UpdateApplyDetailsError()
    }
}
