/*
 * Holds a header map that addHeads fills and intercept copies onto each outgoing request before
 * passing it down the chain.
 */
package com.lordalor.lcbsj.cn.utils.http

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the stored headers to every request.
 */
class BaseInterceptor : Interceptor {
    private val heads = LinkedHashMap<String, String>()

    fun addHeads(key: String, value: String) {
        heads[key] = value
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        for ((key, value) in heads) {
            // header replaces a same-named header already on the request instead of adding a
            // second one.
            builder.header(key, value)
        }
        return chain.proceed(builder.build())
    }
}
