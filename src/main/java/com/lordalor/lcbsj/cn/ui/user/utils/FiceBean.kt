/*
 * A top-level result model that nests AttackResult, Images and Verification beside identifiers,
 * codes and timing.
 */
package com.lordalor.lcbsj.cn.ui.user.utils

data class FiceBean(
    val attack_result: AttackResult,
    val biz_no: String,
    val images: Images,
    val request_id: String,
    val result_code: Int,
    val result_message: String,
    val time_used: Int,
    val verification: Verification
)
