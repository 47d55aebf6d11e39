package com.lordalor.lcbsj.cn.utils.utils

import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Clicks that let one tap through every two seconds, so a double tap acts once.
 */
object Click {
    fun viewClick(view: View): Observable<Any> {
        return RxView.clicks(view).throttleFirst(2, TimeUnit.SECONDS)
    }

    @JvmName("viewClickExt")
    fun View.viewClick(): Observable<Any> = viewClick(this)
}
