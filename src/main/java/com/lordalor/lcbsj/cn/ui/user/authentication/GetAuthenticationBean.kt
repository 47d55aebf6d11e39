/*
 * Response envelope for the identity fetch, with code, message and Result.
 */
package com.lordalor.lcbsj.cn.ui.user.authentication

data class GetAuthenticationBean(
    val result: Result,
    val returnCode: Int,
    val returnMsg: String
)
