/*
 * For each of five JPush actions, sends a broadcast with the package as its category and a message
 * extra. It checks that the manifest has exactly one MyReceiver for that intent and that the
 * receiver ran.
 */
package com.lordalor.lcbsj.cn.jpush

import android.content.Intent
import com.lordalor.lcbsj.cn.AppTest
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * Push: the manifest's receiver gets the JPush broadcasts it names.
 */
class PushTest : AppTest() {

    @Test
    fun theManifestsReceiverGetsEachJPushBroadcast() {
        for (action in listOf("REGISTRATION", "MESSAGE_RECEIVED", "NOTIFICATION_RECEIVED", "NOTIFICATION_OPENED", "CONNECTION")) {
            val intent = Intent("cn.jpush.android.intent.$action").addCategory(app.packageName)
                .putExtra("cn.jpush.android.MESSAGE", "消息")
            val receiver = shadowOf(app).getReceiversForIntent(intent).single() as MyReceiver
            // Cleared before sending, so a non-null pendingResult afterwards can only come from
            // this broadcast; single() fails if none or several receivers match.
            receiver.pendingResult = null
            app.sendBroadcast(intent)
            idle()
            assertNotNull(action, receiver.pendingResult)
        }
    }
}
