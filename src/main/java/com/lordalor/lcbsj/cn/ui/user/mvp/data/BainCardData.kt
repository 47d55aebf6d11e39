/*
 * Loads card data for the stored user through the shared Api and passes the result to a BainCard
 * listener. Errors show the message as a tip, then notify the listener without it.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.BainCardBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class BainCardData(val baincard: BainCard) : BaseData<BainCardBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    fun getBainCardData() {
        // The user id is read at call time and sent with the fixed value 2.
        api(Api.api.getBainCardData(SpUserInfoGet.userId, 2)).build()
    }

    override fun onSucceedRequest(data: BainCardBean, what: Int) {
        baincard.getBainCardDataRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        baincard.getBainCardDataError()
    }

    interface BainCard {
        fun getBainCardDataRequest(data: BainCardBean)
        fun getBainCardDataError()
    }

}
