package com.lordalor.lcbsj.cn.ui.user.mvp.bean

/**
 * Reply to a company-info change; nothing in it is read.
 */
data class SetCompanyInfoBean(
    val result: Any?,
    val returnCode: Int,
    val returnMsg: String
)
