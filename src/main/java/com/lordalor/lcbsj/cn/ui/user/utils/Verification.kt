/*
 * Wraps one Idcard, so FiceBean reaches it through verification.idcard.confidence.
 */
package com.lordalor.lcbsj.cn.ui.user.utils

data class Verification(
    val idcard: Idcard
)
