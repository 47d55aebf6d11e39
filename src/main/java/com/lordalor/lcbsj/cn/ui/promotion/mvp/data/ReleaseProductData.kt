/*
 * Validates a ReleaseProductBody on the client and posts it only if every check passes; the result
 * goes to a ReleaseProductCallBack. A failed check ends in a toast and a return, so neither
 * callback method fires for it.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.data

import com.lordalor.lcbsj.cn.ui.promotion.mvp.bean.ReleaseProductBean
import com.lordalor.lcbsj.cn.ui.promotion.mvp.body.ReleaseProductBody
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

class ReleaseProductData(val call: ReleaseProductCallBack) : BaseData<ReleaseProductBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    /**
     * The checks run in order and stop at the first failure, so each call shows at most one tip.
     * For example, a body with a blank productType and a blank productQuota shows only the
     * productType tip.
     */
    fun releaseProduct(body: ReleaseProductBody) {
        if (body.productType.isNullOrBlank()) {
            Toast.Tips("请选择贷款类型")
            return
        }
        if (body.rebateProportion.isNullOrBlank()) {
            Toast.Tips("请选择返点类型")
            return
        }
        // A lone "-" is rejected even though it is not blank. rebateProportion cannot be null at
        // this point, because the blank check above already returned for null.
        if (body.rebateProportion.equals("-")) {
            Toast.Tips("比例输入项有误")
            return
        }
        if (body.productTerm.isNullOrBlank()) {
            Toast.Tips("请选择返点比例")
            return
        }

        if (body.productQuota.isNullOrBlank()) {
            Toast.Tips("请输入贷款额度")
            return
        }
        // Only the exact string "-" is caught. Values such as "-5" or "1-" pass through to the
        // server.
        if (body.productQuota.equals("-")) {
            Toast.Tips("贷款额度输入项有误")
            return
        }
        api(Api.api.releaseProduct(body)).build()
    }

    /**
     * Success and error results arrive only for bodies that passed every check above.
     */
    override fun onSucceedRequest(data: ReleaseProductBean, what: Int) {
        this.call.releaseProductRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        this.call.releaseProductError()
    }

    interface ReleaseProductCallBack {
        fun releaseProductRequest(data: ReleaseProductBean)
        fun releaseProductError()
    }
}
