/*
 * A boolean result stored with its numeric score and threshold.
 */
package com.lordalor.lcbsj.cn.ui.user.utils

data class AttackResult(
    val result: Boolean,
    val score: Double,
    val threshold: Double
)
