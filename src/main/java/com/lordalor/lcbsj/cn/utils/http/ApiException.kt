package com.lordalor.lcbsj.cn.utils.http

/**
 * An answer whose returnCode is not 0, with the server's returnCode and returnMsg.
 */
class ApiException(val code: Int, val msg: String) : RuntimeException(msg)
