/*
 * Loads one page of the user's notices by number and relays success or failure directly to the
 * view. No loading indicator is shown and no paging state is kept, so the caller picks each page.
 * The data object's disposable goes into the base presenter's list.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.MyNoticeBean
import com.lordalor.lcbsj.cn.ui.user.mvp.data.MyNoticeData
import com.lordalor.lcbsj.cn.ui.user.mvp.view.MyNoticeView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class MyNoticePresenter(owner: LifecycleOwner, val view: MyNoticeView, val mContext: Context): BasePresenter(owner, view, mContext), MyNoticeData.MyNotice{

    private var mynotice: MyNoticeData = MyNoticeData(this)

    override fun getMyNoticeDataRequest(data: MyNoticeBean) {
        view?.getMyNoticeDataRequest(data)
    }

    override fun getMyNoticeDataError() {
        view?.getMyNoticeDataError()
    }

    /**
     * pageNo is forwarded unchanged to MyNoticeData.
     */
    fun getMyNoticeData(pageNo: Int){
        mynotice?.getMyNoticeData(pageNo)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        mynotice?.disposable?.run {
            list.add(this)
        }
    }

    override fun presenterDestroy() {

    }
}
