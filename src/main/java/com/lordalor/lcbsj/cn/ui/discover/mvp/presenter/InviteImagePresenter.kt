/*
 * Drives a three-slot image picker grid. initCameraSelect builds the ImageSelectAdapter, registers
 * this presenter as its click listener and hands the adapter to the view, so it must run before
 * onItemClick, deleteImage or pic touch the lateinit adapter. Tapping the add cell opens the photo
 * and camera picker and merges the results into the adapter's data. Tapping an image sends a copy
 * of that data to the preview. pic reads the adapter's current data rather than imageInfoList, so
 * it reflects every pick and delete.
 */
package com.lordalor.lcbsj.cn.ui.discover.mvp.presenter

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.discover.adapter.ImageSelectAdapter
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.ImageInfo
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.LocalityImage
import com.lordalor.lcbsj.cn.ui.discover.mvp.view.FeedbackView
import com.lordalor.lcbsj.cn.utils.image.SingleImageSelectItem
import com.lordalor.lcbsj.cn.utils.image.SingleImageSelectUtils
import com.lordalor.lcbsj.cn.utils.intentUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class InviteImagePresenter(owner: LifecycleOwner, val view: FeedbackView, val context: Context) :
    BasePresenter(owner, view, context), BaseQuickAdapter.OnItemClickListener {

    private val imageInfoList: java.util.ArrayList<ImageInfo> = arrayListOf()
    private lateinit var imageSelectAdapter: ImageSelectAdapter

    override fun addDisposableList(list: ArrayList<Disposable>) {

    }

    override fun presenterDestroy() {

    }

    private fun initImageSelectAdapter() {
        imageSelectAdapter = ImageSelectAdapter(imageInfoList, 3)
        imageSelectAdapter.setOnItemClickListener(this)
        view.bindingImageSelectAdapter(imageSelectAdapter)
    }

    /**
     * The "+" cell picks up to the images still missing; an image opens the preview, where it can be deleted.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (imageSelectAdapter.data[position].isAddButton) {
            // The picker's limit is 3 minus the images already held, as counted by pic: with one
            // image shown, up to two more can be chosen.
            SingleImageSelectUtils(object : SingleImageSelectUtils.CameraCallBack {
                override fun cameraResult(singleImage: SingleImageSelectItem) {
                    // Keeps only the real images, then appends each picked file, using the
                    // compressed path and falling back to the real path when it is null.
                    val list = imageSelectAdapter.data.filter { !it.isAddButton }.toMutableList()
                    singleImage.localMedia.forEach { list.add(ImageInfo(it.compressPath ?: it.realPath, false, 0)) }
                    imageSelectAdapter.setNewData(list)
                }
            }).openPhotoAndCamera(context as Activity, 3 - pic.size)
        } else {
            // The preview gets a copy of the full data, add cell included, plus the tapped index
            // within that list.
            intentUtils.intentImageLocality(LocalityImage(ArrayList(imageSelectAdapter.data), position))
        }
    }

    fun deleteImage(position: Int) {
        imageSelectAdapter.remove(position)
        imageSelectAdapter.setNewData(imageSelectAdapter.data)

    }

    fun initCameraSelect() {
        initImageSelectAdapter()
        imageSelectAdapter.setNewData(imageInfoList)
    }

    /**
     * 获取图片组中的url
     */
    val pic: ArrayList<String> get() {
        val picArray= arrayListOf<String>()
        imageSelectAdapter.data.filter { !it.isAddButton }.forEach { imageInfo ->
           picArray.add(imageInfo.imageUrl!!)
        }
        return picArray
    }
}
