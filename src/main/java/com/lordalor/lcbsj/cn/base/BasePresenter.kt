package com.lordalor.lcbsj.cn.base

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable
import java.util.ArrayList

/**
 * Base of the presenters: when the owner is destroyed, the requests the subclass hands over are
 * disposed, then presenterDestroy runs.
 */
abstract class BasePresenter(owner: LifecycleOwner, view: BaseView, context: Context) {

    init {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                val list = ArrayList<Disposable>()
                addDisposableList(list)
                for (disposable in list) {
                    if (!disposable.isDisposed) disposable.dispose()
                }
                presenterDestroy()
            }
        })
    }

    //请求的Disposable
    abstract fun addDisposableList(list: ArrayList<Disposable>)

    abstract fun presenterDestroy()
}
