package com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.AcquisitionBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.data.AcquisitionData
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.AcquisitionView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * 获客详情: loads the user's loan-aid application and hands its state to the view.
 */
class AcquisitionPresenter(owner: LifecycleOwner, val view: AcquisitionView, val context: Context) : BasePresenter(owner, view, context),
    AcquisitionData.AcquisitionCallBack {

    private val acquisitionData = AcquisitionData(this)

    /**
     * No loading dialog: AcquisitionData answers errors with no callback, so nothing would
     * dismiss it.
     */
    override fun getAcquistionData() {
        acquisitionData.getAcquistionData()
    }

    override fun setAcquistion(status: Int, examineOpinion: String, result: AcquisitionBean.ResultBean) {
        view.setAcquistion(status, examineOpinion, result)
    }

    /**
     * An expired service asks the view to offer payment.
     */
    override fun isEffectiveFlase(userGrade: AcquisitionBean.ResultBean) {
        view.setUserPayment(userGrade)
    }

    override fun setAcquistionNull(userGrade: AcquisitionBean.ResultBean) {
        view.setAcquistionNull(userGrade)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        acquisitionData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {
    }
}
