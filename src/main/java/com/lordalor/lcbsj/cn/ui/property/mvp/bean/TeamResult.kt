/*
 * Carries fourteen account and money figures, each typed as String, so arithmetic needs parsing
 * first.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.bean

/**
 * Being a data class, it compares by value.
 */
data class TeamResult(
    val accountId: String,
    val bonusMoney: String,
    val directIncome: String,
    val freezeMoney: String,
    val indirectIncome: String,
    val monthIncome: String,
    val partnerCout: String,
    val preMonthIncome: String,
    val todayIncome: String,
    val totalBonusMoney: String,
    val totalDisburse: String,
    val totalRe: String,
    val totalSaleCount: String,
    val useMoney: String
)
