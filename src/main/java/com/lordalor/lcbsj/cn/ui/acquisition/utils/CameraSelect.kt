/*
 * Entry points for picking pictures: each call builds a new SingleImageSelectUtils around the
 * caller's CameraCallBack and opens it on the given activity, so results reach the caller only
 * through that callback.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.utils

import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.utils.image.SingleImageSelectUtils

object CameraSelect {

    /**
     * 图片选择器
     */
    fun initSingleCameraSdk(context: BaseActivity, call: SingleImageSelectUtils.CameraCallBack) {
        // The four single-image functions all run this same call, so they behave identically.
        SingleImageSelectUtils(call).openGallery(context)
    }

    /**
     * 图片选择器
     */
    fun initSingleCameraSdks(context: BaseActivity, call: SingleImageSelectUtils.CameraCallBack) {
        SingleImageSelectUtils(call).openGallery(context)
    }

    /**
     * 图片选择器
     */
    fun initSingleClipping(context: BaseActivity, call: SingleImageSelectUtils.CameraCallBack) {
        SingleImageSelectUtils(call).openGallery(context)
    }

    /**
     * 图片选择器
     */
    fun initSingleClippings(context: BaseActivity, call: SingleImageSelectUtils.CameraCallBack) {
        SingleImageSelectUtils(call).openGallery(context)
    }

    /**
     * 多图选择器
     */
    fun initMultiCameraSdk(
        context: BaseActivity,
        number: Int,
        call: SingleImageSelectUtils.CameraCallBack
    ) {
        // number is passed unchanged to openPhotoAndCamera, the only entry here that opens the
        // photo-and-camera picker rather than the gallery.
        SingleImageSelectUtils(call).openPhotoAndCamera(context, number)
    }
}
