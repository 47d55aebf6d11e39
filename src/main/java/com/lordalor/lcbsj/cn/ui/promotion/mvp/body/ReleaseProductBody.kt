package com.lordalor.lcbsj.cn.ui.promotion.mvp.body

import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet

import java.io.Serializable
import java.util.ArrayList

/**
 * @Description 发布产品传输类
 */
class ReleaseProductBody : Serializable {
    /**
     * laProductId :
     * productName : xx产品
     * productType : 贷财通
     * productQuota : 5万
     * productTerm : 12期
     * makeDate : 快速下款
     * otherAdvantage : 只要会玩手机就行
     * customerAptitudes : 芝麻分低也可以做
     * rebateProportion : 月结
     * rebateType : 0.4%
     * laUserId :
     * status : 0
     * mobile : 11
     * remark :
     * laProductConditionsList : [{"laProductConditionsId":"","name":"","laProductId":"","content":"","keyword":""}]
     */
    var laProductId: String = ""
    var productName: String = ""
    var productType: String = ""
    var productQuota: String = ""
    var productTerm: String = ""
    var makeDate: String = ""
    var otherAdvantage: String = ""
    var customerAptitudes: String = ""
    var rebateProportion: String = ""
    var rebateType: String = ""
    /**
     * Taken from stored user info at construction, and null if none is stored. It is the only
     * nullable field here.
     */
    var laUserId: String? = SpUserInfoGet.getUserId()
    /**
     * Defaults to 0, the same as the sample status in the field notes.
     */
    var status = 0
    var mobile: String = ""
    var remark: String = ""
    /**
     * Its elements are LaProductConditions, which must be Serializable for this class to
     * serialize.
     */
    var laProductConditionsList = ArrayList<LaProductConditions>()
}
