/*
 * Holds one confidence value together with its associated Thresholds object.
 */
package com.lordalor.lcbsj.cn.ui.user.utils

data class Idcard(
    val confidence: Double,
    val thresholds: Thresholds
)
