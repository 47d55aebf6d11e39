/*
 * Uploads an ID-card photo to a remote OCR endpoint and hands the parsed result to OCRView.
 * imageOCR sends the file at imagePath as multipart form data, and its boolean picks both the bean
 * the JSON is parsed into and the view method that receives it along with the original path.
 * Network callbacks are moved onto the activity's UI thread, so the context must be a
 * BaseActivity. The two byte-writing helpers stand apart from the OCR call and each write a byte
 * array to a file.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.google.gson.Gson
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.IDCardFrontBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.IDCardReverseBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.OCRView
import com.lordalor.lcbsj.cn.utils.utils.Toast

import io.reactivex.disposables.Disposable

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject
import com.google.gson.JsonParseException

class OCRPresenter(
    owner: LifecycleOwner,
    val view: OCRView,
    val context: Context
) : BasePresenter(owner,view,context) {
    override fun presenterDestroy() {
    }
    /**
     * One client per presenter, reused by every imageOCR call.
     */
    private val client = newClient()

  private fun newClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(READ_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(WRITE_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
            .build()
    }

    companion object {
        private const val CONNECT_TIMEOUT = 15000
        private const val READ_TIMEOUT = 30000
        private const val WRITE_TIMEOUT = 30000
    }

    /**
     * type true parses the card's front side and false its reverse side.
     */
    fun imageOCR(imagePath: String, type: Boolean) {
        view.showLoading(context)

        //待识别的身份证图片
        val file = File(imagePath)
        // The image part is read from disk only when OkHttp writes the request, so an unreadable
        // file ends up in onFailure as an IOException.
        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("image", file.name,
                file.asRequestBody("image/jpeg".toMediaTypeOrNull()))
            .addFormDataPart("api_key", "YOUR_API_KEY") // 替换成您自己的api_key
            .addFormDataPart("api_secret", "YOUR_API_SECRET") // 替换成您自己的api_secret
                .build()

        val request = Request.Builder()
            .url("https://api.megvii.com/faceid/v3/ocridcard")
            .post(requestBody)
            .build()

        // OkHttp answers on its own thread; the view and the toasts are the main thread's.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = (context as BaseActivity).runOnUiThread {
                view.dismissLoading(context)
                Toast.Tips("图片识别失败,请重试")
            }
            override fun onResponse(call: Call, response: Response) {
                // Body and status are read on OkHttp's thread before the switch to the UI thread,
                // since string() blocks.
                val res = response.body?.string().toString()
                val ok = response.isSuccessful
                (context as BaseActivity).runOnUiThread {
                view.dismissLoading(context)
                // A non-2xx reply, such as a 400, shows the toast without attempting to parse.
                if (!ok) {
                    Toast.Tips("图片识别失败,请重试")
                    return@runOnUiThread
                }
                try {
                // Parsing with JSONObject first rejects a body that is not a JSON object, such as
                // "null" or an HTML page, by throwing JSONException; the object is then
                // re-serialized for Gson.
                val jsonObject = JSONObject(res)
                if (!type) {
                    val idCardReverseBean = Gson().fromJson(jsonObject.toString(), IDCardReverseBean::class.java)
                    view.setIdCardReverse(idCardReverseBean,imagePath)
                } else {
                    val idCardFrontBean = Gson().fromJson(jsonObject.toString(), IDCardFrontBean::class.java)
                    view.setIdCardFront(idCardFrontBean,imagePath)
                }
                } catch (e: JSONException) {
                    Toast.Tips("图片识别失败,请重试")
                } catch (e: JsonParseException) {
                    Toast.Tips("图片识别失败,请重试")
                }
                }
            }
        })

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
    }


    /**
     * Overwrites the file at filePath, whose parent directory must already exist; otherwise the
     * open fails, the exception is printed and nothing is written.
     */
    fun bytesToFile(buffer: ByteArray, filePath: String) {
        val file = File(filePath)
        var output_f: FileOutputStream? = null
        var output_B: BufferedOutputStream? = null
        try {
            output_f = FileOutputStream(file)
            output_B = BufferedOutputStream(output_f)
            output_B.write(buffer)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Closing the buffered stream flushes it and also closes output_f, so the second close
            // below only repeats that step.
            if (output_B != null) {
                try {
                    output_B.close()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
            }
            if (output_f != null) {
                try {
                    output_f.close()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
            }
        }
    }

    /**
     * Unlike bytesToFile, this creates missing directories and joins the path and the name with
     * File.separator, so filePath needs no trailing slash.
     */
    fun getFile(bfile: ByteArray, filePath: String, fileName: String) {
        var bos: BufferedOutputStream? = null
        var fos: FileOutputStream? = null
        var file: File? = null
        try {
            val dir = File(filePath)
            //目录不存在则创建目录
            if (!dir.exists()) {
                dir.mkdirs()
            }
            file = File(filePath + File.separator + fileName)
            fos = FileOutputStream(file)
            bos = BufferedOutputStream(fos)
            bos.write(bfile)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (bos != null) {
                try {
                    bos.close()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
            }
            if (fos != null) {
                try {
                    fos.close()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
            }
        }
    }
}
