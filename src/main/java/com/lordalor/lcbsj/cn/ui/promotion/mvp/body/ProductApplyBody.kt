/*
 * Request body for applying to a product: ids, status, amounts, remark and a list of conditions to
 * send with the application.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.body

import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet

import java.util.ArrayList

/**
 * @Description 我要申请实体
 */
class ProductApplyBody {

    /**
     * productApplyId :
     * productId :
     * applyUserId :
     * status :
     * makeAmount :
     * proportion :
     * remark :
     * createTime :
     * conditionsList : [{"pcId":"","laProductId":"","name":"","keyword":"","content":"","conditionsValue":""}]
     */
    var productApplyId: String? = null
    var productId: String? = null
    /**
     * Filled from the stored user id when the object is built, so build it after login or set it
     * later.
     */
    var applyUserId: String? = SpUserInfoGet.getUserId()
    var status: Int? = null
    var makeAmount: Int? = null
    var proportion: Int? = null
    var remark: String? = null
    var createTime: String? = null

    /**
     * Holds the package-level Conditions type, not the nested class declared below.
     */
    var conditionsList =  ArrayList<com.lordalor.lcbsj.cn.ui.promotion.mvp.body.Conditions>()

    class Conditions {
        /**
         * productConditionsId :
         * condition :
         */
        var productConditionsId: String? = ""
        var condition: String? = ""
    }
}
