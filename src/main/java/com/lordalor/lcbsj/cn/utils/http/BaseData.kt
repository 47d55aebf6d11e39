package com.lordalor.lcbsj.cn.utils.http

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * Base of the requests: runs the call off the main thread and hands the answer back on it,
 * a returnCode of 0 to onSucceedRequest, any other to onErrorRequest with the server's code and
 * message, and a failed call to onErrorRequest with the HTTP code (or -1) and a message.
 */
abstract class BaseData<T> {
    private lateinit var service: Observable<T>

    private val requests = CompositeDisposable()

    /**
     * The requests this object has made; disposing it ends those still running.
     */
    val disposable: Disposable = requests

    @JvmName("disposableOf")
    fun getDisposable(): Disposable = disposable

    abstract fun onSucceedRequest(data: T, what: Int)

    abstract fun onErrorRequest(flag: Int, msg: String, what: Int)

    //缓存
    abstract fun requestCache(): SaveInfo?

    fun api(service: Observable<T>): BaseData<T> {
        this.service = service
        return this
    }

    fun build() {
        requests.add(service.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSucceedRequest(it, 0) }, { error ->
                when (error) {
                    is ApiException -> onErrorRequest(error.code, error.msg, 0)
                    is HttpException -> onErrorRequest(error.code(), "网络错误(" + error.code() + ")", 0)
                    else -> onErrorRequest(-1, "网络连接失败,请稍后重试", 0)
                }
            }))
    }
}
