package com.lordalor.lcbsj.cn.wxapi

import android.content.Context
import android.graphics.Bitmap
import com.lordalor.lcbsj.cn.ui.share.Util
import com.lordalor.lcbsj.cn.utils.http.BaseUrl
import com.lordalor.lcbsj.cn.utils.utils.Toast
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Sends pictures to WeChat through the OpenSDK.
 */
class WechatUtils private constructor(context: Context) {

    private val api: IWXAPI = WXAPIFactory.createWXAPI(context, BaseUrl.APP_IDs, true)

    init {
        api.registerApp(BaseUrl.APP_IDs)
    }

    /**
     * Shares bitmap as a picture: type 1 to Moments (朋友圈), any other value to a chat. The
     * bitmap is left as it is, so the caller may still use it.
     */
    fun sendImageToWeiXin(bitmap: Bitmap, type: Int) {
        if (!api.isWXAppInstalled) {
            Toast.Tips("该手机未安装微信应用")
            return
        }
        val msg = WXMediaMessage(WXImageObject(bitmap))
        msg.thumbData = Util.bmpToByteArray(Bitmap.createScaledBitmap(bitmap, 120, 120, true), true)
        val req = SendMessageToWX.Req()
        //transaction字段用于唯一标识一个请求
        req.transaction = "img" + System.currentTimeMillis()
        req.message = msg
        req.scene = if (type == 1) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }

    companion object {
        private var instance: WechatUtils? = null

        fun getInstance(context: Context): WechatUtils {
            return instance ?: WechatUtils(context.applicationContext).also { instance = it }
        }
    }
}
