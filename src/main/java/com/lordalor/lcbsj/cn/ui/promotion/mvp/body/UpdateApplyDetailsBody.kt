/*
 * Request body for changing an application's amount and proportion, keyed by application id and
 * applicant.
 */
package com.lordalor.lcbsj.cn.ui.promotion.mvp.body

import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet

/**
 * @Description 申请变更
 */
class UpdateApplyDetailsBody {
    /**
     * applyUserId :
     * makeAmount :
     * proportion :
     */
    var productApplyId: String = ""
    var applyUserId: String? = SpUserInfoGet.getUserId()
    var makeAmount: String = ""
    var proportion: String = ""
}
