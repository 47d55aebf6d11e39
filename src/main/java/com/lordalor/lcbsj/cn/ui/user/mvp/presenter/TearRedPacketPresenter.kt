/*
 * Requests a red packet for a given activity id. getTearRedPacket shows a loading indicator and
 * hands the id to a TearRedPacketData that calls back into this presenter. The success and error
 * callbacks both dismiss the indicator before passing the TearRedPacketBean, or the failure, to
 * the view.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.TearRedPacketBean
import com.lordalor.lcbsj.cn.ui.user.mvp.data.TearRedPacketData
import com.lordalor.lcbsj.cn.ui.user.mvp.view.TearRedPacketView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class TearRedPacketPresenter :BasePresenter,TearRedPacketData.TearRedPacket{

    private val tearRedPacket = TearRedPacketData(this)
    val view:TearRedPacketView
    val mContext:Context

    constructor(owner: LifecycleOwner, view: TearRedPacketView, mContext: Context):super(owner, view, mContext){
        this.view = view
        this.mContext = mContext
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // The list gains an entry only once a request has set the disposable; before that it is
        // left as it was.
        tearRedPacket.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {
    }

    fun getTearRedPacket(activityId:String){
        view.showLoading(mContext)
        // The id is passed on unchanged, with no check here for an empty string.
        tearRedPacket.getTearRedPacket(activityId)
    }

    override fun getTearRedPacketRequest(data: TearRedPacketBean) {
        view.dismissLoading(mContext)
        view.getTearRedPacketRequest(data)
    }

    override fun getTearRedPacketError() {
        view.dismissLoading(mContext)
        view.getTearRedPacketError()
    }
}
