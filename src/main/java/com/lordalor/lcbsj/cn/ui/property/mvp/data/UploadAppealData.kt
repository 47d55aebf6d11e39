/*
 * Uploads a complaint video file as a multipart form part and reports the UploadAppealBean, or a
 * failure, to the UploadAppealCallBack. uploadAppealData wraps the file at the given path in a
 * request body, attaches it under the "file" form field and starts the request. The overrides then
 * forward the outcome.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.data

import com.lordalor.lcbsj.cn.ui.property.mvp.bean.UploadAppealBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

// 投诉视频上传
class UploadAppealData(val call: UploadAppealCallBack) : BaseData<UploadAppealBean>() {
    interface UploadAppealCallBack {
        fun uploadAppealDataRequest(data: UploadAppealBean)
        fun uploadAppealDataError()
    }

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    fun uploadAppealData(imagePath: String) {
        val fileimage = File(imagePath)
        // "multipart/form-data" is a well-formed media type, so toMediaTypeOrNull returns a
        // non-null MediaType for this body.
        val requestImage = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), fileimage)
        // The part uses the field name "file" and the file's last path segment as its filename.
        // For example, "/storage/videos/clip.mp4" is sent as "clip.mp4".
        val image = MultipartBody.Part.createFormData("file", fileimage.name, requestImage)

        api(Api.api.uploadAppealData(image))
            .build()
    }
    override fun onSucceedRequest(data: UploadAppealBean, what: Int) {
        call.uploadAppealDataRequest(data)
    }
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        // A fixed retry prompt is shown instead of msg, so the user sees the same text whatever
        // the server or network reported.
        Toast.Tips("视频上传失败,请重试")
        call.uploadAppealDataError()
    }

}
