/*
 * Runs a payment through Alipay's PayTask and reports success to the AliPay_2 listener.
 * AliPayStart runs payV2 on a worker thread and posts the result map to mHandler. handleMessage
 * turns the map into an AliModel and calls payOK only for a success status.
 */
package com.lordalor.lcbsj.cn.ui.pay

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.lordalor.lcbsj.cn.ui.pay.bean.AliModel
import com.lordalor.lcbsj.cn.utils.utils.Toast

class AliPay (private val alipay: AliPay_2) {

    private var mActivity: Activity? = null

    private val SDK_PAY_FLAG = 1

    /**
     * The no-argument Handler binds to the looper of the thread that builds this AliPay. Build it
     * on the main thread so that payOK runs there.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {

                SDK_PAY_FLAG -> {
                    val g1 = Gson()
                    val g2 = Gson()
                    // Converts the result map to JSON and back, so Gson fills AliModel by matching
                    // map keys to its field names.
                    val object_2: AliModel = g1.fromJson(g2.toJson(msg.obj), AliModel::class.java)
                    val resultStatus = object_2.resultStatus
                    // Only the exact string "9000" leads to payOK. Any other status, including
                    // null, ends with no callback and no message.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        alipay.payOK()
                        Toast.Tips("支付成功")
                    }
                }

                else -> {}

            }
        }
    }

     /**
      * payV2 blocks, so it runs on a new thread; its result goes back to the main thread through
      * mHandler, where payOK and the toast run.
      */
     fun AliPayStart(activity: Activity, orderInfo: String) {
        mActivity = activity
        var payRunnable =
            Runnable {
                var alipay = PayTask(activity)
                var result: Map<String, String> = alipay.payV2(orderInfo, true)
                var msg = Message()
                msg.what = SDK_PAY_FLAG
                msg.obj = result
                mHandler.sendMessage(msg)
            }
         Thread(payRunnable).start()
    }

    interface AliPay_2 {
        fun payOK()
    }
}
