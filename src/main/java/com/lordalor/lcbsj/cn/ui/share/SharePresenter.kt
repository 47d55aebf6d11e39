/*
 * Builds WeChat share requests for web links and images, and starts system share intents. Each SDK
 * share method makes its own IWXAPI, registers the app id, wraps the content in a WXMediaMessage
 * with an optional thumbnail, picks the scene from the friends flag, and sends the request.
 * Image-path shares go through getFileUri, which exposes the file through FileProvider and grants
 * the WeChat package read access. The sharePicture overload that takes a bitmap chooses between a
 * direct WeChat intent (shareWeChat) and an SDK request, based on the WeChat API level and the
 * Android version. The disposable and destroy hooks do nothing.
 */
package com.lordalor.lcbsj.cn.ui.share

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.annotation.DrawableRes
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseActivity
import com.lordalor.lcbsj.cn.base.BaseContext
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.utilcode.DeviceUtils
import com.lordalor.lcbsj.cn.utils.http.BaseUrl

import io.reactivex.disposables.Disposable

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.net.URLConnection
import java.util.ArrayList

class SharePresenter(owner: LifecycleOwner, val view: ShareView, var mContext: Context) :
    BasePresenter(owner, view, mContext) {

    /**
     * 分享网页链接到微信
     * @param friends： true 分享到朋友圈, false 分享给微信好友
     */
    fun wechatShare(friends: Boolean, num: String) {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        val msgApi = WXAPIFactory.createWXAPI(BaseContext.getContext(), null)
        // 将应用的appId注册到微信
        msgApi.registerApp(BaseUrl.APP_IDs)
        //初始化一个WXWebpageObject，填写url
        val webpage = WXWebpageObject()
        // The num argument is used unchanged as the page URL.
        webpage.webpageUrl = num
        val msg = WXMediaMessage(webpage)
        msg.title = "立即注册\u00a0\u00a0赚取佣金"
        msg.description = "快捷注册、自由定价、无限推广、提现容易......"
        // decodeResource may return null; the message is then sent without thumbData. The source
        // is recycled because only the scaled 50x50 copy is used.
        val thumb: Bitmap? = BitmapFactory.decodeResource(mContext.resources, R.mipmap.ic_logo)
        if (thumb != null) {
            val bitmap: Bitmap = Bitmap.createScaledBitmap(thumb, 50, 50, true)
            thumb.recycle()
            msg.thumbData = Util.bmpToByteArray(bitmap, true)
        }
        val req = SendMessageToWX.Req()
        req.message = msg
        // true targets the Moments timeline; false targets a one-to-one chat session.
        if (friends) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession
        }
        msgApi.sendReq(req)
    }

    fun wechatSharePhoto(friends: Boolean, bitmap: Bitmap) {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        val msgApi = WXAPIFactory.createWXAPI(BaseContext.getContext(), null)
        // 将应用的appId注册到微信
        msgApi.registerApp(BaseUrl.APP_IDs)
        //用图片初始化一个WXImageObject
        val image = WXImageObject(bitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = image
        // The full bitmap is PNG-encoded as the thumbnail and then recycled, so callers must not
        // draw that bitmap after this call.
        msg.thumbData = bitmapToByteArray(bitmap, true)
        val req = SendMessageToWX.Req()
        req.message = msg
        if (friends) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession
        }
        msgApi.sendReq(req)
    }

    /**
     * 获取File的Uri
     */
    fun getFileUri(context: Context, file: File): String {
        // 参数2的authority需要和android:authorities中的一致
        val uri = FileProvider.getUriForFile(context, "com.lordalor.lcbsj.cn.fileprovider", file)
        // Read permission is granted only to the WeChat package, and only for this one content
        // URI.
        context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return uri.toString()
    }

    /**
     * 校验当前微信版本是否支持FileProvider
     * @param api IWXAPI
     * @return 是否支持
     */
    fun checkVersionValid(api: IWXAPI) = api.wxAppSupportAPI >= 0x27000D00

    /**
     * 校验当前Android版本是否在Android 10（API 29）及以上
     * @return true:在Android 10及以上
     */
    fun checkAndroidNotBelowQ(): Boolean {
        return DeviceUtils.getSDKVersionCode() >= Build.VERSION_CODES.Q
    }

    /**
     * 从url加载图片
     *
     * @param urlpath
     * @return bitmap，失败时为null
     */
    fun getBitMBitmap(urlpath: String): Bitmap? {
        // Blocking network read; on Android it must run off the main thread. A bad URL
        // (MalformedURLException is an IOException), a failed connection or undecodable data all
        // result in null.
        var bitmap: Bitmap? = null
        try {
            val url = URL(urlpath)
            val conn: URLConnection = url.openConnection()
            conn.connect()
            // use closes the stream even when decoding throws.
            conn.getInputStream().use { input: InputStream ->
                bitmap = BitmapFactory.decodeStream(input)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * 通过FileProvider获取文件的Uri，文件不存在时返回空串
     * @param file
     */
    fun getFileUri(file: File): String {
        // A missing file returns an empty string instead of letting FileProvider throw.
        if (!(file.exists())) {
            return ""
        }
        val uri: Uri? = FileProvider.getUriForFile(
            BaseContext.getContext(),
            "com.lordalor.lcbsj.cn.fileprovider",
            file
        )
        // The grant uses the application context, so it does not depend on the presenter's
        // mContext.
        BaseContext.getContext().grantUriPermission(
            "com.tencent.mm",
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        return uri.toString()
    }

    /**
     * 分享图片
     */
    fun sharePicture(filePath: String, friends: Boolean) {
        // Unlike the link-share methods, this one passes the app id and signature checking (true)
        // to createWXAPI.
        val msgApi = WXAPIFactory.createWXAPI(BaseContext.getContext(), BaseUrl.APP_IDs, true)
        // 将应用的appId注册到微信
        msgApi.registerApp(BaseUrl.APP_IDs)
        val file = File(filePath)
        //初始化WXImageObject和WXMediaMessage对象
        val imgObj = WXImageObject()
        // This is a content URI string, or an empty string when the file is missing.
        val fileUri = getFileUri(file)
        imgObj.setImagePath(fileUri)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj
        // The thumbnail comes from the shared file itself, scaled to 150x150, and the full-size
        // decode is recycled at once.
        val bmp = BitmapFactory.decodeFile(filePath)
        val thumbBmp: Bitmap = Bitmap.createScaledBitmap(bmp, 150, 150, true)
        bmp.recycle()
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true)
        //构造一个Req
        val req = SendMessageToWX.Req()
        // This produces "img" followed by the current time in milliseconds.
        req.transaction = buildTransaction("img") //transaction字段用于唯一标识一个请求, 不可重复
        req.message = msg
        if (friends) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession
        }
        msgApi.sendReq(req)
    }

    /**
     *  分享图片到微信
     */
    fun sharePicture(filePath: String, friends: Boolean, bitmap: Bitmap) {
        val msgApi = WXAPIFactory.createWXAPI(BaseContext.getContext(), BaseUrl.APP_IDs, true)
        // 将应用的appId注册到微信
        msgApi.registerApp(BaseUrl.APP_IDs)
        // When both checks pass, the image goes to WeChat through an explicit intent. Otherwise an
        // SDK request carries the FileProvider URI of the file.
        if (checkVersionValid(msgApi) && checkAndroidNotBelowQ()) {
            shareWeChat(filePath, friends)
        } else {
            //初始化WXImageObject和WXMediaMessage对象
            val imgObj = WXImageObject()
            val msg = WXMediaMessage()
            // 设置imageObject的可用参数
            imgObj.setImagePath(getFileUri(File(filePath)))
            msg.mediaObject = imgObj
            // 设置thumb缩略图
            val thumb: Bitmap? = BitmapFactory.decodeResource(mContext.resources, R.mipmap.ic_logo_mini)
            if (thumb != null) {
                val bitmap: Bitmap = Bitmap.createScaledBitmap(thumb, 120, 120, true)
                thumb.recycle()
                msg.thumbData = Util.bmpToByteArray(bitmap, true)
            }
            //构造一个Req
            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("img") //transaction字段用于唯一标识一个请求, 不可重复
            req.message = msg
            if (friends) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline
            } else {
                req.scene = SendMessageToWX.Req.WXSceneSession
            }
            msgApi.sendReq(req)
        }

    }

    /**
     * Above API 21, the drawable is drawn at its intrinsic size onto an ARGB_8888 canvas, so
     * vector drawables also produce a bitmap. On older versions it falls back to decodeResource.
     */
    private fun getBitmap(
        context: Context,
        @DrawableRes vectorDrawableId: Int
    ): Bitmap? {
        var bitmap: Bitmap? = null
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val vectorDrawable = context.getDrawable(vectorDrawableId)
            bitmap = Bitmap.createBitmap(
                vectorDrawable!!.intrinsicWidth,
                vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap!!)
            vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
            vectorDrawable.draw(canvas)
        } else {
            bitmap = BitmapFactory.decodeResource(context.resources, vectorDrawableId)
        }
        return bitmap
    }

    /**
     * Encodes the bitmap as PNG; PNG is lossless, so the quality value of 100 has no effect. The
     * bitmap is recycled after encoding when needRecycle is true.
     */
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray? {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }


    fun shareToWachat(context: Context) {
    }

    fun shareSingleImage(context: Context, bitmap: Bitmap) {
        val uri: Uri = Uri.parse(
            MediaStore.Images.Media.insertImage(
                context.contentResolver,
                bitmap,
                null,
                null
            )
        )
        val intent = Intent()
        intent.action = (Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = ("image/*")
        context.startActivity(Intent.createChooser(intent, "分享到"))
    }

    /**
     * 跳转到微信分享界面
     * @param path 分享的图片路径
     * @param type true： 分享到朋友圈；  false：分享到微信好友
     */
    fun shareWeChat(path:String, type:Boolean) {
        val file = File(path)
        val uri = Uri.fromFile(file)
        val intent = Intent()
        val comp = if (type) ComponentName(
            "com.tencent.mm",
            "com.tencent.mm.ui.tools.ShareToTimeLineUI"
        ) else ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
        intent.component = comp


        //分享动作
        intent.action = (Intent.ACTION_SEND)

        //分享的数据
        intent.putExtra(Intent.EXTRA_STREAM, uri)

        //分享的类型
        intent.type = ("image/jpeg")

        //启动当前Intent
        (mContext as BaseActivity).startActivity(Intent.createChooser(intent, ""))
    }


    /**
     * 构造一个用于请求的唯一标识
     *
     * @param type 分享的内容类型
     * @return 唯一字符串
     */
    private fun buildTransaction(type: String?): String? {
        // With a null type the result is only the milliseconds. Two calls in the same millisecond
        // return the same string.
        return if (type == null) System.currentTimeMillis()
            .toString() else type + System.currentTimeMillis()
    }

    /**
     * 报告分享
     */
    fun shareReport(friends: Boolean, url: String, title: String) {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        val msgApi = WXAPIFactory.createWXAPI(BaseContext.getContext(), null)
        // 将应用的appId注册到微信
        msgApi.registerApp(BaseUrl.APP_IDs)
        //初始化一个WXWebpageObject，填写url
        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        val msg = WXMediaMessage(webpage)
        // Titles that contain "报告示例" must use a comma before the real title. For example,
        // "报告示例,Annual" is sent as "Annual".
        if (title.indexOf("报告示例") != -1) {
            msg.title = title.split(",")[1]
        } else {
            msg.title = title
        }
        // Same thumbnail handling as wechatShare: the logo is scaled to 50x50, and it is skipped
        // if decoding fails.
        val thumb: Bitmap? = BitmapFactory.decodeResource(mContext.resources, R.mipmap.ic_logo)
        if (thumb != null) {
            val bitmap: Bitmap = Bitmap.createScaledBitmap(thumb, 50, 50, true)
            thumb.recycle()
            msg.thumbData = Util.bmpToByteArray(bitmap, true)
        }
        val req = SendMessageToWX.Req()
        req.message = msg
        if (friends) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession
        }
        msgApi.sendReq(req)
    }

    /**
     * 分享带标题和描述的网页链接到微信
     */
    fun shareReport(friends: Boolean, url: String, title: String, description: String) {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        val msgApi = WXAPIFactory.createWXAPI(BaseContext.getContext(), null)
        // 将应用的appId注册到微信
        msgApi.registerApp(BaseUrl.APP_IDs)
        //初始化一个WXWebpageObject，填写url
        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = description
        val thumb: Bitmap? = BitmapFactory.decodeResource(mContext.resources, R.mipmap.ic_logo)
        if (thumb != null) {
            // This overload uses a larger 120x120 logo thumbnail and also sends a description.
            val bitmap: Bitmap = Bitmap.createScaledBitmap(thumb, 120, 120, true)
            thumb.recycle()
            msg.thumbData = Util.bmpToByteArray(bitmap, true)
        }
        val req = SendMessageToWX.Req()
        req.message = msg
        if (friends) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession
        }
        msgApi.sendReq(req)
    }

    /**
     * Same encoding as bmpToByteArray, but it returns a non-null array.
     */
    private fun bitmapToByteArray(bitmap: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bitmap.recycle()
        }
        val result: ByteArray = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * No-op: the presenter keeps no Disposable subscriptions.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
    }

    /**
     * No-op: there is nothing to release, since each share call builds and drops its own IWXAPI.
     */
    override fun presenterDestroy() {
    }

}
