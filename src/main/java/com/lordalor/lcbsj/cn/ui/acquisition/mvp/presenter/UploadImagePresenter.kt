/*
 * Uploads one image path through UploadImageData and relays the resulting string to the view
 * together with the caller's type. The type is kept in a field between the request and its
 * callback, so each callback reports the type stored by the most recent putUploadImage call.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.data.UploadImageData
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.UploadImageBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.UploadImageView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * 用户提交资料，固定上传图片
 */
class UploadImagePresenter(owner: LifecycleOwner, val view: UploadImageView, val context: Context) : BasePresenter(owner, view, context), UploadImageData.UploadImageCallBack {

    private val uplpadData = UploadImageData(this);
    /**
     * Holds the type from the latest upload call until the success callback reads it.
     */
    private  var type=0;
    override fun putUploadImageRequest(data: UploadImageBean) {
        view.putUploadImageRequest(data.result, type);
    }

    override fun putUploadImageError() {
        // Errors are forwarded without the type.
        view.putUploadImageError();
    }

    /**
     * 上传图片
     */
     fun putUploadImage(imagePath: String, type: Int) {
        // The type must be stored before the request starts so that the callback can read it.
        this.type=type;
        uplpadData.putUploadImage(imagePath);
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
    val disposable = uplpadData.getDisposable()
    if (disposable!=null){
        list.add(disposable);
    }
    }

    override fun presenterDestroy() {
    }
}
