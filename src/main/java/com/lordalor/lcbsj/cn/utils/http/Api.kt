package com.lordalor.lcbsj.cn.utils.http

/**
 * The server's interface, through a Retrofit built anew for each call so that the token is fresh.
 */
object Api {
    val api: ApiService
        get() = RetrofitClient.getRetrofit().create(ApiService::class.java)

    @JvmName("getApiService")
    fun getApi(): ApiService = api
}
