/*
 * Uploads one local image as a multipart form part. The parsed reply, whose result is the stored
 * path, goes to UploadImageCallBack. Errors are shown as a toast and then reported through
 * putUploadImageError. requestCache returns a SaveInfo built from false and this class's name.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.data

import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.UploadImageBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * function:上传图片
 * */
class UploadImageData(val call: UploadImageCallBack) : BaseData<UploadImageBean>() {
    interface UploadImageCallBack {
        fun putUploadImageRequest(data: UploadImageBean)
        fun putUploadImageError()
    }

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    /**
     * Sends the file as the form field "file", named by the last segment of imagePath.
     */
    fun putUploadImage(imagePath: String) {
        val fileimage = File(imagePath)
        // OkHttp reads the file only when the body is written, so a bad path fails at send time,
        // not here.
        val requestImage = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), fileimage)
        // For imagePath "/sdcard/a.jpg" this yields the form field "file" with the filename
        // "a.jpg".
        val image = MultipartBody.Part.createFormData("file", fileimage.name, requestImage)

        api(Api.api.putUploadImageData(image)).build()
    }

    override fun onSucceedRequest(data: UploadImageBean, what: Int) {
        // The whole bean is passed on, so the caller reads the stored path from its result.
        call.putUploadImageRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        call.putUploadImageError()
    }
}
