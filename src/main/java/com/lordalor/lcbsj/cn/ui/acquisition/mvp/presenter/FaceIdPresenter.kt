/*
 * Ties FaceIdView to the BasePresenter lifecycle without any requests of its own. Because of that,
 * it adds no disposables and does nothing when destroyed.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.FaceIdView

import io.reactivex.disposables.Disposable

class FaceIdPresenter(owner: LifecycleOwner, val view: FaceIdView, val context: Context) :
    BasePresenter(owner, view, context) {

    override fun addDisposableList(list: ArrayList<Disposable>) {

    }

    override fun presenterDestroy() {

    }

}
