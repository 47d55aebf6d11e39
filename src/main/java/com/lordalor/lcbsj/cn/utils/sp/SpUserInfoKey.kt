/*
 * Holds the SharedPreferences file name, the key strings for stored user and session values, and
 * two variables that live only in memory.
 */
package com.lordalor.lcbsj.cn.utils.sp

object SpUserInfoKey {
    /**
     * 存储文件名
     */
    const val spPackage = "spPackage"

    /**
     * Only the string value is written to disk. Renaming a constant is harmless, but changing its
     * value leaves data saved under the old string unreachable through these helpers.
     */
    const val sysTime = "sysTime"
    const val noticeId = "noticeId"
    const val loginState = "loginState"
    const val IMLOGIN = "IMLOGIN"
    const val KEHU = "KEHU"
    const val userId = "userId"
    const val isAuthentication = "isAuthentication"

    //是否开启定位选项弹窗
    const val Location = "Location"
    const val USERNAME = "USERNAME"
    const val CompanyName = "CompanyName"
    const val companyId = "companyId"
    /**
     * The stored key is "DISABLE" in upper case, even though the constant is named disable.
     */
    const val disable = "DISABLE"
    const val avatar = "avatar"
    const val isJoinActivity = "isJoinActivity"
    const val accountType = "accountType"
    const val userPhone = "userPhone"
    const val toolData = "toolsData"
    const val daikuanData = "daikuanData"
    const val defaultTemplateI = "defaultTemplateI"
    const val addressType = "addressType"
    const val androidjs = "AndroidJS"
    const val approve = "approve"
    const val enname = "enname"
    const val priceUpdateAuth = "priceUpdateAuth"
    const val explainNum = "explainNum"
    const val ISSDK = "ISSDK"
    const val HUOKE = "HUOKE"
    const val DATA = "DATA"
    //音视电一信
    const val YSDYX = "YSDYC"
    const val URLHOST = "URLHOST"
    const val fileProgress = "fileProgress"
    const val firstAPP = "firstAPP"
    //已同意用户协议与隐私协议（启动页）
    const val AGREEMENT = "AGREEMENT"

    /**
     * WX and WeChatCode are plain mutable fields, not preference keys. They are never persisted
     * and go back to 0 and "" when the process restarts.
     */
    var WX  = 0

    var WeChatCode = ""
}
