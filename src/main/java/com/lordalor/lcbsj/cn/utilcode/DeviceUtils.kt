package com.lordalor.lcbsj.cn.utilcode

import android.os.Build
import java.net.NetworkInterface

/**
 * Device facts sent with logins.
 */
object DeviceUtils {
    /**
     * The Wi-Fi MAC address as "AA:BB:CC:DD:EE:FF", or "" when the system hides it.
     */
    fun getMacAddress(): String {
        try {
            val wlan = NetworkInterface.getByName("wlan0") ?: return ""
            val bytes = wlan.hardwareAddress ?: return ""
            return bytes.joinToString(":") { String.format("%02X", it) }
        } catch (e: Exception) {
            return ""
        }
    }

    fun getSDKVersionCode(): Int = Build.VERSION.SDK_INT
}
