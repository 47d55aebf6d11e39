/*
 * Opens the PictureSelector camera or image gallery and reports the picked images to the
 * CameraCallBack given at construction. Each launcher registers this instance as the result
 * listener, so onResult wraps the returned LocalMedia list in a SingleImageSelectItem and hands it
 * to the callback. A cancel passes nothing on. The gallery launchers show images with Glide, offer
 * a camera entry inside the gallery, compress what is picked and skip cropping for GIFs.
 */
package com.lordalor.lcbsj.cn.utils.image

import android.app.Activity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class SingleImageSelectUtils(private val call: CameraCallBack) : OnResultCallbackListener<LocalMedia>{
    /**
     * Opens the camera for images, and the result arrives through onResult just as gallery picks
     * do.
     */
    fun openCamera(context: Activity) {
        PictureSelector.create(context)
            .openCamera(SelectMimeType.ofImage())
            .setCompressEngine(ImageFileCompressEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(this)
    }

    fun openGallery(context: Activity) {
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setImageEngine(GlideEngine.createGlideEngine())
            .isDisplayCamera(true)
            .setCompressEngine(ImageFileCompressEngine())
            .setSkipCropMimeType(PictureMimeType.ofGIF())
            .forResult(this)
    }

    /**
     * Opens a multi-select picker capped at number images; for example, 3 lets the user pick up to
     * three.
     */
    fun openPhotoAndCamera(
        context: Activity,
        number: Int
    ) {
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(number)
            .setCompressEngine(ImageFileCompressEngine())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setImageEngine(GlideEngine.createGlideEngine())
            .isDisplayCamera(true)
            .setSkipCropMimeType(PictureMimeType.ofGIF())
            .forResult(this)
    }
    fun openPhotoAndCamera(
        context: Activity) {
        // Any exception thrown while building or launching the picker is caught and dropped, so
        // the callback is not called.
        try {
            PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setCompressEngine(ImageFileCompressEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setImageEngine(GlideEngine.createGlideEngine())
                .isDisplayCamera(true)
                .setSkipCropMimeType(PictureMimeType.ofGIF())
                .forResult(this)
        } catch (e: Exception) {
        }
    }
    override fun onResult(result: ArrayList<LocalMedia>) {
        call.cameraResult(SingleImageSelectItem(result))
    }

    override fun onCancel() {
    }


    interface CameraCallBack {
        fun cameraResult(singleImage: SingleImageSelectItem)
    }
}
