/*
 * One frozen amount for an account: the company, amount, reason, status, mobile number, and
 * creation and thaw dates.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.bean

data class FreezeResult(
        val accountId: String,
        val companyName: String,
        val createDate: String,
        val execThawDate: String,
        val freezeId: String,
        val money: Double,
        val reason: String,
        val status: Int,
        val thawDate: String,
        val userMobile: String
)
