/*
 * Builds the Retrofit instance for API calls on an OkHttp client with 60-second connect, read and
 * write timeouts, retry on connection failure and a header interceptor, plus full-body logging to
 * PYXLog in debug builds. The header values are fixed when the client is built, so getRetrofit
 * rebuilds the client and Retrofit on each call to pick up the current user id and token age.
 * Responses go through MyGsonConverterFactory and calls are adapted to RxJava 2.
 */
package com.lordalor.lcbsj.cn.utils.http

import com.lordalor.lcbsj.cn.utilcode.AppUtils
import com.lordalor.lcbsj.cn.utils.AESCrypt
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.DeviceUuidFactory
import com.lordalor.lcbsj.cn.utils.utils.PYXLog
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object RetrofitClient: HttpLoggingInterceptor.Logger {
    private lateinit var mRetrofit: Retrofit
    private val httpTimer = 120

    private lateinit var client: OkHttpClient.Builder
    private lateinit var headInterceptor: BaseInterceptor
    private val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor(this)
    /**
     * Builds eagerly, but getRetrofit repeats the same steps, so calling this first is not needed.
     */
    fun initRetrofitClient() {
        initOkHttpClient()
        initRetrofit()
    }

    fun getRetrofit() : Retrofit {
        initOkHttpClient()
        initRetrofit()
        return mRetrofit
    }

    private fun initRetrofit() {
        // The base URL comes from the lcbsj.baseUrl system property, and falls back to the
        // built-in default when the property is unset.
        val builder = Retrofit.Builder().baseUrl(System.getProperty("lcbsj.baseUrl", "https://api.example/orchid-api/")).addConverterFactory(
            MyGsonConverterFactory.create()
        )
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        mRetrofit = builder.client(client.build()!!)!!.build()!!
    }

    private fun initOkHttpClient() {
        addHeadInterceptor()
        if (AppUtils.isAppDebug()) {
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        }
        client = OkHttpClient.Builder()
        if (AppUtils.isAppDebug()) {
            client.addInterceptor(loggingInterceptor)
        }
        client.retryOnConnectionFailure(true)
        client.addInterceptor(headInterceptor)
        client.connectTimeout(60L, TimeUnit.SECONDS)
        client.readTimeout(60L, TimeUnit.SECONDS)
        client.writeTimeout(60L, TimeUnit.SECONDS)
    }

    private fun addHeadInterceptor() {
        headInterceptor = BaseInterceptor()
        headInterceptor.addHeads("version", com.lordalor.lcbsj.cn.utilcode.AppUtils.getAppVersionName())
        val uuid = DeviceUuidFactory().deviceUuid
        val type = SpUserInfoGet.userId
        // The base token is the encrypted string of device uuid + "+" + user id + "+" + 3.
        val token = AESCrypt.encrypt(uuid+"+"+type+"+"+3)
        //获取token距离现在时间差值
        var k=0L
        // k is the number of milliseconds since the stored time; for example, a time stored 5000
        // ms ago gives k = 5000, which is appended to the token before it is encrypted again.
        k=System.currentTimeMillis()-(SpUserInfoGet.time)

        var tokenNew= AESCrypt.encrypt(token+"+"+k)
        headInterceptor.addHeads("token",tokenNew)
        headInterceptor.addHeads("type", "7");
    }

    override fun log(message: String) {
        PYXLog.e(message)
    }
}
