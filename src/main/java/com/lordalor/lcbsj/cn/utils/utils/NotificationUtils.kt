/*
 * Posts an auto-cancelling notification that uses the shared title and icon and the given text. On
 * Android 8 and above it first registers a default-importance channel whose id matches the one
 * given to the builder.
 */
package com.lordalor.lcbsj.cn.utils.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat

object NotificationUtils {
    /**
     * The title and icon are read on each call, so changing them affects every later notification.
     */
    var title = "pyx_utils"
    var logo = android.R.drawable.ic_btn_speak_now

    fun notification(mContext: Context, content: String) {
        //获取状态通知栏管理
        val mNM = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNM?.createNotificationChannel(NotificationChannel("pyx_utils", "pyx_utils", NotificationManager.IMPORTANCE_DEFAULT))
        }
        //实例化通知栏构造器
        val mBuilder = NotificationCompat.Builder(mContext, "pyx_utils")
            .apply {
                setContentTitle(title)  //标题
                setContentText(content) //内容
                setTicker(title)//通知首次出现在通知栏，带上升动画效果的
                setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示
                setOngoing(false)//true，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,系事项进行中的状态
                setAutoCancel(true) //设置点击之后notification消失
                setSmallIcon(logo)  //设置通知小ICON
                setDefaults(Notification.DEFAULT_ALL)
            }.build()
        // With the fixed id 1, each new notification replaces the previous one instead of adding
        // another.
        mNM?.notify(1, mBuilder)

    }

}
