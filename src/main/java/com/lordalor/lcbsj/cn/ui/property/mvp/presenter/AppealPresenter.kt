/*
 * Submits an appeal against a freeze in two network steps. CompressVideo shows loading, makes sure
 * an output folder exists and uploads the chosen video through UploadAppealData.
 * uploadAppealDataRequest then sends the returned result, with the id set by setAppealId, to
 * AppealForFreezeData. Each error callback and the final success hide the loading view, and
 * success also tells the view the appeal went through. setAppealId must be called before the
 * upload finishes, or the second step uses the previous id.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.AppealForFreezeBean
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.UploadAppealBean
import com.lordalor.lcbsj.cn.ui.property.mvp.data.AppealForFreezeData
import com.lordalor.lcbsj.cn.ui.property.mvp.data.UploadAppealData
import com.lordalor.lcbsj.cn.ui.property.mvp.view.AppealView

import io.reactivex.disposables.Disposable

import java.io.File
import java.util.ArrayList
import java.util.UUID

/**
 *申诉的presenter 和各个model进行交互
 */
class AppealPresenter(owner: LifecycleOwner, val view: AppealView, val context: Context) :
    BasePresenter(owner, view, context),UploadAppealData.UploadAppealCallBack,
    AppealForFreezeData.AppealForFreezeCallBack{
    private val appealForFreezeData = AppealForFreezeData(this)
    /**
     * Read only when the upload succeeds, in uploadAppealDataRequest.
     */
    private var appealId: String = ""
    private val uplpadAppealData = UploadAppealData(this)
    private var outputVideoPath="/sdcard/"
    fun setAppealId(appealId: String) {
        this.appealId = appealId
    }

    fun getAppealForFreeze(freezeId: String, videoAddress: String) {
        appealForFreezeData.getAppealForFreeze(freezeId, videoAddress)
    }


    fun uploadAppealData(imagePath: String) {
        uplpadAppealData.uploadAppealData(imagePath)
    }


    private fun getMyUUID(): String {
        val uuid: UUID = UUID.randomUUID()
        return uuid.toString()
    }

    fun CompressVideo(inputVideoPath: String) {
        // Loading stays shown across both requests and is dismissed only by the callbacks below.
        view.showLoading(context)
        val fileName: String = File(inputVideoPath).name
        val substring: String = fileName.substring(fileName.lastIndexOf(".") + 1)
        val videoDir = "$outputVideoPath/ExampleApp/"
        makeRootDirectory(videoDir)
        // No video compressor is on the class path: the video goes up as it was chosen.
        uploadAppealData(inputVideoPath)
    }

    fun makeRootDirectory(filePath: String) {
        var file: File? = null
        try {
            file = File(filePath)
            if (!file.exists()) {
                // mkdir makes only the last path level and its result is not checked; exceptions
                // are swallowed, so the upload that follows goes ahead either way.
                file.mkdir()
            }
        } catch (e: Exception) {
        }
    }


    override fun addDisposableList(list: ArrayList<Disposable>) {
        uplpadAppealData.disposable?.let { list.add(it) }
        appealForFreezeData.disposable?.let { list.add(it) }
    }
    override fun presenterDestroy() {
    }

    override fun uploadAppealDataError() {
        view.dismissLoading(context)
    }

    override fun uploadAppealDataRequest(data: UploadAppealBean) {
        // data.result becomes the videoAddress of the freeze appeal.
        getAppealForFreeze(appealId, data.result)
    }

    override fun getAppealForFreezeErrpr() {
        view.dismissLoading(context)
    }

    override fun getAppealForFreeze(data: AppealForFreezeBean) {
        view.dismissLoading(context)
        view.getAppealForFreeze()
    }

}
