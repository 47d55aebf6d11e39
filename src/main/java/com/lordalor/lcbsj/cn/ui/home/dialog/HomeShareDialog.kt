/*
 * Share sheet for one template URL: it draws a 280×280 QR code of the URL with a 扫码查询 caption and
 * offers five share actions plus close. Two buttons hand off to SharePresenter, QQ goes through
 * the Tencent SDK, and the link button copies the URL to the clipboard. The poster button reveals
 * hidden views, waits 500 ms on a worker thread, then messages handle, which asks for storage
 * permission and renders imageLayout to a saved bitmap. mTencent is set only in setLayoutData, so
 * QQShares depends on that having run.
 */
package com.lordalor.lcbsj.cn.ui.home.dialog

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.example.shadow.heartrecreation.utils.QRCodeUtil
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BaseDialogFragment
import com.lordalor.lcbsj.cn.ui.share.SharePresenter
import com.lordalor.lcbsj.cn.ui.share.ShareView
import com.lordalor.lcbsj.cn.utils.permissions.UserPermissions
import com.lordalor.lcbsj.cn.utils.utils.Click
import com.lordalor.lcbsj.cn.utils.utils.ImageSave
import com.lordalor.lcbsj.cn.utils.utils.Toast

class HomeShareDialog(val url: String, val templateName: String, val description: String, val activity: Activity) : BaseDialogFragment(),ShareView,IUiListener{
    private lateinit var mTencent: Tencent
    override fun setLayoutID(): Int {
        return R.layout.dialog_home_share
    }
    override fun setLayoutData() {
        val create = QRCodeUtil.createQRCodeBitmap(url, 280, 280)
        Glide.with(activity).load(create)
                .into(requireView().findViewById<RoundedImageView>(R.id.image))
        requireView().findViewById<TextView>(R.id.name).text=("扫码查询$templateName")
        // The poster caption and image block start hidden; only the poster button makes them
        // visible.
        requireView().findViewById<TextView>(R.id.textshuoming).visibility=View.GONE
        requireView().findViewById<RelativeLayout>(R.id.imageLayout).visibility=View.GONE

        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity)
    }

    override fun clickListener() {
        Click.viewClick(requireView().findViewById<ImageView>(R.id.over)).subscribe {
            this.dismiss()
        }
        // Both presenter buttons hide the poster views, dismiss, then call shareReport, with false
        // here and true for sharePYQ; the presenter gets this dialog as its view and the host
        // activity.
        Click.viewClick(requireView().findViewById<TextView>(R.id.shareWX)).subscribe {
            requireView().findViewById<TextView>(R.id.textshuoming).visibility=View.GONE
            requireView().findViewById<RelativeLayout>(R.id.imageLayout).visibility=View.GONE
            this.dismiss()
            SharePresenter(this,this,activity).shareReport(false,url,templateName,description)
        }
        Click.viewClick(requireView().findViewById<TextView>(R.id.sharePYQ)).subscribe {
            requireView().findViewById<TextView>(R.id.textshuoming).visibility=View.GONE
            requireView().findViewById<RelativeLayout>(R.id.imageLayout).visibility=View.GONE
            this.dismiss()
            SharePresenter(this,this,activity).shareReport(true,url,templateName,description)
        }
        Click.viewClick(requireView().findViewById<TextView>(R.id.sharehaibao)).subscribe {
            requireView().findViewById<TextView>(R.id.textshuoming).visibility=View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.imageLayout).visibility=View.VISIBLE
            // A smaller caption size is applied before the poster layout is captured.
            requireView().findViewById<TextView>(R.id.name).textSize=10f
            Thread(object : Runnable {
                override fun run() {
                    // The worker only delays: capture runs in handle 500 ms later, after the
                    // visibility changes above. The message text is never read.
                    Thread.sleep(500)
                    val message = Message.obtain()
                    message.obj = "开始"
                    handle.sendMessage(message)
                }
            }).start()
        }
        Click.viewClick(requireView().findViewById<TextView>(R.id.shareQQ)).subscribe {
            QQShares()
            this.dismiss()
        }
        Click.viewClick(requireView().findViewById<TextView>(R.id.shareUrl)).subscribe {
            shareUrl(url)
            this.dismiss()
        }
    }
    /**
     * Created with the no-argument constructor, so handleMessage runs on the Looper of the thread
     * that builds the dialog, not on the sleeping worker.
     */
    val handle: Handler =

            object : Handler() {
                override fun handleMessage(msg: Message) {
                    UserPermissions.userSD(activity,object : UserPermissions.MemoryReadPermissionsFace{
                        override fun requestPermissionsFaceSucceed() {//成功的方法
                            // If the dialog's view is gone by the time permission is granted,
                            // nothing is captured or saved.
                            val root = view ?: return
                            val convertViewToBitmap = ImageSave.convertViewToBitmap(root.findViewById<RelativeLayout>(R.id.imageLayout), false)
                            //保存到本地
                            ImageSave.savePic(convertViewToBitmap)
                            Toast.Tips("图片已保存到本地,请到相册查看")
                            dismiss()
                        }
                    })
                }
            }
    fun QQShares(){
        val params = Bundle()
        // req_type 1 plus title, summary, targetUrl, imageUrl and appName form the Bundle for
        // shareToQQ, with this dialog receiving the result callbacks.
        params.putInt("req_type", 1)
        params.putString("title", templateName)// 标题
        params.putString("summary",  description)// 摘要
        params.putString("targetUrl", url)// 内容地址
        val bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_logo);
        // decodeResource returns null when the resource cannot be decoded, so scaling runs only on
        // a real bitmap.
        if (bitmap != null) {
            //对资源的有效性需进行判断
            val bitmapThumbnail = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
            bitmap.recycle();
        }
        params.putString("imageUrl","http://m.shophost.example/static/images/biz_log.png")//图片地址
        params.putString("appName", "示例应用")// 应用名称
        mTencent.shareToQQ(activity, params,this)//分享
    }

    /**
     * Result callbacks from shareToQQ arrive in these three methods and take no action.
     */
    override fun onError(e: UiError) {

    }

    override fun onComplete(response: Any) {

    }

    override fun onCancel() {

    }

    fun shareUrl(copyStr:String):Boolean {
        // Returns true once the URL is set as the primary clip under the label Label, or false if
        // any step throws; callers here ignore the result.
        try {
            val am = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText("Label", copyStr)
            Toast.Tips("地址已复制到剪切板")
            am.setPrimaryClip(mClipData)
            return true
        } catch (e: Exception) {
            return false
        }
    }
}
