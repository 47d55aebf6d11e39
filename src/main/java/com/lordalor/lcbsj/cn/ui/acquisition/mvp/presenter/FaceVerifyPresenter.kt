/*
 * Runs the face check for the acquisition flow: it posts the ID name and number from setData, the
 * liveness delta and the image bytes to a remote verify endpoint, then reports pass or fail to
 * FaceVerifyView. OkHttp callbacks are moved onto the activity's UI thread, so the context passed
 * in must be a BaseActivity. initData must run before onResume or showLanguage, because both use
 * the SharedUtil it creates. netWorkWarranty fetches a liveness license in the background, and the
 * remaining helpers download a bitmap, save one as JPEG and pick the storage root.
 */
package com.lordalor.lcbsj.cn.ui.acquisition.mvp.presenter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Environment
import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.google.gson.Gson
import com.megvii.idcardlib.util.SharedUtil
import com.megvii.licensemanager.Manager
import com.megvii.livenessdetection.LivenessLicenseManager
import com.megvii.livenesslib.util.ConUtil
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.acquisition.activity.ApplyForTwoActivity
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.FaceBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean.IDDataBean
import com.lordalor.lcbsj.cn.ui.acquisition.mvp.view.FaceVerifyView
import com.lordalor.lcbsj.cn.utils.utils.Toast

import io.reactivex.disposables.Disposable

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Keeps one OkHttp client and the ID data for the current check; each cast of context to
 * BaseActivity throws ClassCastException if any other Context is passed.
 */
class FaceVerifyPresenter(
    owner: LifecycleOwner,
    val view: FaceVerifyView,
    val context: Context
) :
    BasePresenter(owner, view, context) {
    /**
     * Reading this before something assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var file: File
    /**
     * Assigned only in initData; onResume and showLanguage throw
     * UninitializedPropertyAccessException if they run first.
     */
    private lateinit var mSharedUtil: SharedUtil

    /**
     * Replaced by setData; imageVerify reads name and identityNo from whichever bean is current
     * when it is called.
     */
    private var idDataBean: IDDataBean = IDDataBean()

    private val client = newClient()

    fun setData(data: IDDataBean) {
        this.idDataBean = data
    }

    companion object {
        /**
         * All three timeouts are in milliseconds: 15 s to connect, 30 s each to read and write.
         */
        private const val CONNECT_TIMEOUT = 15000
        private const val READ_TIMEOUT = 30000
        private const val WRITE_TIMEOUT = 30000
    }

    private fun newClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(READ_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(WRITE_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
            .build()
    }

    /**
     * 图片验证
     */
    fun imageVerify(
        images: Map<String, ByteArray>, delta: String,
        bestPath: String, envPath: String
    ) {
        // Each of the two callbacks below dismisses this loading view before it shows any result.
        view.showLoading(context)
        val MEDIA_TYPE = "application/json; charset=utf-8".toMediaTypeOrNull()
        // Form-encoded body; the whole image map goes into one field as a single JSON string
        // produced by Gson.
        val requestBody = FormBody.Builder()
            .add("api_key", "YOUR_API_KEY") // 替换成您自己的api_key
            .add("api_secret", "YOUR_API_SECRET") // 替换成您自己的api_secret
            .add("comparison_type", "1")
            .add("face_image_type", "meglive")
            .add("idcard_name", idDataBean.name)
            .add("idcard_number", idDataBean.identityNo)
            .add("delta", delta)
            .add("face_image_type", "meglive")
            .add(
                MEDIA_TYPE.toString(),
                Gson().toJson(images)
            )
            .build()

        val request = Request.Builder()
            .url("https://api.megvii.com/faceid/v3/sdk/verify")
            .post(requestBody)
            .build()
        // OkHttp answers on its own thread; the view and the toasts are the main thread's.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = (context as BaseActivity).runOnUiThread {
                view.dismissLoading(context)
                Toast.Tips("活体认证失败,请重试")
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read here on OkHttp's thread because string() blocks; a missing body
                // becomes the text "null", which Gson parses to null and so takes the failure
                // branch below.
                val res = response.body?.string().toString()
                (context as BaseActivity).runOnUiThread {
                view.dismissLoading(context)
                val faceBean: FaceBean? = Gson().fromJson(res, FaceBean::class.java)
                if (faceBean == null || faceBean.result_faceid == null) {
                    Toast.Tips("活体认证失败,请重试")
                    return@runOnUiThread
                }
                // Passes when confidence reaches the threshold field: for example, confidence 80.0
                // against a threshold of 62.3 calls FaceVerify(true), while 50.0 calls
                // FaceVerify(false) and shows the mismatch toast.
                if (faceBean.result_faceid.confidence >= faceBean.result_faceid.thresholds.`_$1e5`) {
                    Log.e("TAG","成功信息："+res)
                    Toast.Tips("活体认证成功")
                    view.FaceVerify(true)
                } else {
                    view.FaceVerify(false)
                    Toast.Tips("人脸认证与身份证不一致")
                }
                }
            }
        })
    }


    /**
     * Left empty because this presenter keeps no Rx subscriptions.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
    }

    override fun presenterDestroy() {
    }

    fun initData() {
        mSharedUtil = SharedUtil(context as BaseActivity)
    }

    /**
     * The license calls run on a plain background thread rather than the UI thread, in the order
     * register, getContext, network fetch, then cached check; nothing is reported back to the
     * view.
     */
    fun netWorkWarranty() {
        val uuid = ConUtil.getUUIDString(context)
        val target = Thread {
            val manager =
                Manager(context as BaseActivity)
            val liveenessLicenseManager =
                LivenessLicenseManager(context as BaseActivity)
            manager.registerLicenseManager(liveenessLicenseManager)
            manager.getContext(uuid)
            manager.takeLicenseFromNetwork(uuid)

            liveenessLicenseManager.checkCachedLicense()
        }
        target.start()
    }

    /**
     * Compares the saved language with the current locale; for example, with "en" saved and a "zh"
     * locale it calls showLanguage("zh"), which applies Chinese and stores "zh", so the next
     * resume finds a match.
     */
    fun onResume() {
        val strLanguage = mSharedUtil.getStringValueByKey("language")
        val currentLanguage = context.resources.configuration.locale.language
        if (currentLanguage != strLanguage) {
            showLanguage(currentLanguage)
        }
    }

    /**
     * 显示语言
     */
    protected fun showLanguage(language: String) {
        val resources = context.resources// 获得res资源对象
        val config = resources.configuration// 获得设置对象
        val dm = resources.displayMetrics// 获得屏幕参数：主要是分辨率，像素等。
        // Only "zh" selects Simplified Chinese; any other code, such as "fr", falls back to
        // English.
        if (language == "zh") {
            config.locale = Locale.SIMPLIFIED_CHINESE
        } else {
            config.locale = Locale.ENGLISH
        }
        // The change affects resources looked up afterwards; views already on screen keep their
        // text until they are recreated.
        resources.updateConfiguration(config, dm)
        mSharedUtil.saveStringValue("language", language)
    }

    //重新打开ApplyForTwoActivity并关闭当前页面
    private fun freshView() {
        // NEW_TASK together with CLEAR_TASK empties the task, so ApplyForTwoActivity becomes its
        // only activity before this one finishes.
        val intent = Intent(context as BaseActivity, ApplyForTwoActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
        (context as BaseActivity).finish()
    }

    /**
     * 加载图片
     */
    fun returnBitMap(url: String): Bitmap? {
        var urlObject: URL? = null
        var conn: HttpURLConnection? = null
        var bm: Bitmap? = null
        var isStream: BufferedInputStream? = null
        try {
            urlObject = URL(url)
            conn = urlObject.openConnection() as HttpURLConnection
            conn.doInput = true
            // This is -1 when the server sends no length; it is used as the buffer size only when
            // positive.
            val length = conn.contentLength
            // 建立链接
            conn.connect()
            val resStream = conn.inputStream
            isStream = if (length > 0) BufferedInputStream(resStream, length) else BufferedInputStream(resStream)
            // 将构建好的流转化为位图
            val options =
                BitmapFactory.Options()
            // For example, a 1000x800 image decodes at 500x400, which is a quarter of the pixels.
            options.inSampleSize = 2 // 宽高各缩小为原来的1/2
            val rect = Rect(0, 0, 0, 0)
            // The result stays null when decoding fails or an IOException is caught, so callers
            // must handle null.
            bm = BitmapFactory.decodeStream(isStream, rect, options)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Runs on success and on failure, so the stream is closed and the connection released
            // either way.
            try {
                isStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            conn?.disconnect()
        }
        return bm
    }

    /**
     * 存储文件
     */
    @Throws(IOException::class)
    fun saveFile(bm: Bitmap, fileName: String): File {
        // The file name is appended to this path with no separator added, so it must bring its
        // own, for example "/face.jpg".
        val myDir = getSDPath()
        val dir = File(myDir)
        if (!dir.exists()) dir.mkdir()
        val file = File("$myDir$fileName")
        val bos = BufferedOutputStream(FileOutputStream(file))
        try {
            // Writes JPEG at quality 80; any IOException reaches the caller, but the finally block
            // still closes the stream.
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos)
            bos.flush()
        } finally {
            bos.close()
        }
        return file
    }

    /**
     * 返回路径
     */
    fun getSDPath(): String {
        var sdDir: File? = null
        // Uses the external storage root when it is mounted and the app's internal filesDir
        // otherwise.
        val sdCardExist = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED //判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory() //获取根目录
        }
        return (sdDir ?: context.filesDir).toString()
    }

    /**
     * The body is empty, so calling this has no effect.
     */
    fun onActivityResult(
        delta: String?, images: Map<String, ByteArray?>, data: String,
        imageEnv: String
    ) {
    }

}
