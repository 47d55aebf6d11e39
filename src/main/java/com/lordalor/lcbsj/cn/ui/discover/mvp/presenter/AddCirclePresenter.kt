/*
 * Handles publishing a circle post, either straight from text plus an image string, or by first
 * uploading each picture and then posting once every upload has returned. AddCircleData and
 * UploadImageData call back into this presenter, and each success or error path closes the loading
 * dialog that the request methods open. getImageList stores the text, payWay and expected picture
 * count in fields that putUploadImageRequest reads as upload results arrive. addDisposableList
 * passes both data objects' current disposables to the base presenter.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.UploadImageBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.data.UploadImageData
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.AddCircleBean
import com.lordalor.lcbsj.cn.ui.discover.mvp.data.AddCircleData
import com.lordalor.lcbsj.cn.ui.discover.mvp.view.AddCircleView

import io.reactivex.disposables.Disposable

class AddCirclePresenter(
    owner: LifecycleOwner,
    val view: AddCircleView,
    val context: Context
) : BasePresenter(owner, view, context) , AddCircleData.AddCircleCallBack
    , UploadImageData.UploadImageCallBack
{
    //发表圈子接口数据
    private val addCircleData = AddCircleData(this)
    //文件上传接口
    private val uplpadData = UploadImageData(this)

    // Any exception from showLoading is swallowed, so the post request below is sent even if the
    // dialog cannot be shown.
    fun getAddCircleData(content: String,images: String,payWay: Int){
        try {
            view.showLoading(context)
        }catch (e: Exception){

        }
        addCircleData.getAddCircleData(content,images,payWay)
    }

    // Only disposables that are currently non-null are added; a data object that has not started a
    // request contributes nothing.
    override fun addDisposableList(list: ArrayList<Disposable>) {
        addCircleData.disposable?.let {
            list.add(it)
        }

        uplpadData.disposable?.let {
            list.add(it)
        }

    }

    // The loading dialog is closed before the view is told that the post succeeded.
    override fun getAddCircleDataRequest(data: AddCircleBean) {
        view.dismissLoading(context)
        view.getAddCircleDataRequest()
    }

    override fun getAddCircleDataError() {
        view.dismissLoading(context)
    }


    // The list, count, text and payWay are shared by getImageList and putUploadImageRequest, and
    // they hold the post's data until the last upload returns.
    private val imageList = ArrayList<String>()
    private var num: Int = 0
    private var content = ""
    private var payWay: Int = 1
    /**
     * 清空已上传图片并记录待上传图片数量
     * Then uploads each picture; putUploadImageRequest sends the post after the last one.
     */
    fun getImageList(pic: ArrayList<String>, content: String, payWay: Int){
        imageList.clear()
        num = pic.size
        this.content = content
        this.payWay = payWay
        view.showLoading(context)
        pic.forEach { uplpadData.putUploadImage(it) }
    }

    override fun putUploadImageRequest(data: UploadImageBean) {
        imageList.add(data.result)
        // For example, with three pictures num is 3, and only the third successful result triggers
        // the post with "a,b,c". The loading dialog stays open until the post callback closes it.
        if (imageList.size == num){
            addCircleData.getAddCircleData(content,imageList.joinToString(","),payWay)
        }
    }

    // A failed picture adds nothing to imageList, so the count cannot reach num and no post is
    // sent for this batch.
    override fun putUploadImageError() {
        view.dismissLoading(context)
    }

    override fun presenterDestroy() {
    }

}
