/*
 * Fetches the system time and starts a connection request through two data holders that both call
 * back into this presenter. getSysTime asks SysTimeData, whose result or error goes straight to
 * the view. getConnectData asks ConnectData, and this class handles no result from it. Neither
 * request shows or dismisses a loading indicator.
 */
package com.lordalor.lcbsj.cn.ui.login.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.login.mvp.bean.SysTimeBean
import com.lordalor.lcbsj.cn.ui.login.mvp.data.ConnectData
import com.lordalor.lcbsj.cn.ui.login.mvp.data.SysTimeData
import com.lordalor.lcbsj.cn.ui.login.mvp.view.SysTimeView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class SysTimePresenter(owner: LifecycleOwner,
                       val view: SysTimeView,
                       val mContext: Context) :

    BasePresenter(owner, view, mContext), SysTimeData.SysTime,ConnectData.CommectCallBack {
    private val connectdata: ConnectData= ConnectData(this)
    private val sysTime:SysTimeData= SysTimeData(this)

    fun getConnectData() {
        connectdata.getConnectData()
    }

    /**
     * The SysTimeBean is passed to the view unchanged. No loading state needs closing.
     */
    override fun getSysTimeRequest(data: SysTimeBean) {
        view?.getSysTimeRequest(data)
    }


    override fun getSysTimeError() {
        view?.getSysTimeError()
    }

    fun getSysTime(){
        sysTime.getSysTime()
    }

    /**
     * The Disposables of both holders are gathered, each only when non-null, so one holder
     * returning null does not stop the other's Disposable being added.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        val disposable = sysTime.getDisposable()
        if (disposable != null) {
            list.add(disposable)
        }
        val connectDisposable = connectdata.getDisposable()
        if (connectDisposable != null) {
            list.add(connectDisposable)
        }
    }

    override fun presenterDestroy() {

    }

}
