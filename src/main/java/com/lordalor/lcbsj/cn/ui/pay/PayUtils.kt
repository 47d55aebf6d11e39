/*
 * Starts a WeChat payment through the WeChat open SDK using a prepared WxPayBean.ResultBean.
 * WeChatPay creates the API object with the bean's appId. If WeChat is installed, it registers
 * that id and sends a PayReq copied field by field from the bean; otherwise it shows a toast.
 */
package com.lordalor.lcbsj.cn.ui.pay

import android.app.Activity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.lordalor.lcbsj.cn.base.BaseContext
import com.lordalor.lcbsj.cn.ui.pay.bean.WxPayBean
import com.lordalor.lcbsj.cn.utils.utils.Toast

object PayUtils {

    fun WeChatPay(model: WxPayBean.ResultBean) {
        val api = WXAPIFactory.createWXAPI(BaseContext.getContext(), model.appId)
        if (api!!.isWXAppInstalled) {
            api!!.registerApp(model.appId)
            val request = PayReq()
            request.appId = model.appId
            request.partnerId = model.mch_id
            request.prepayId = model.prepay_id
            request.nonceStr = model.nonce_str
            request.timeStamp = model.timeStamp.toString()
            request.sign = model.sign
            request.packageValue = "Sign=WXPay"
            api!!.sendReq(request)
        } else {
            //未安装微信
            Toast.Tips("该手机未安装微信应用")
        }
    }

    fun AliPay(activity: Activity, payInfo: String) {
    }
}
