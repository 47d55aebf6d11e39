/*
 * Broadcast receiver that reads the incoming intent's extras inside a try block and prints the
 * stack trace of any exception thrown.
 */
package com.lordalor.lcbsj.cn.jpush

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class MyReceiver : BroadcastReceiver() {

    var regId: String? = null

    private val TAG = "JIGUANG"

    override fun onReceive(context: Context, intent: Intent) {
        try {
            intent.extras
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
