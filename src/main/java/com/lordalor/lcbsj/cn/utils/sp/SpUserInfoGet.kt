/*
 * Reads the stored user and session values through SpHelp, with one getter per SpUserInfoKey
 * constant. Every call goes to SharedPreferences again, with no caching. A missing boolean reads
 * as false, a missing number as 0 and a missing string as "". On a fresh install, for example,
 * getLogin() gives false and getUserId() gives "". Each key must be read with the type
 * SpUserInfoPut wrote it with, or SharedPreferences throws ClassCastException.
 */
package com.lordalor.lcbsj.cn.utils.sp

object SpUserInfoGet {
    fun getLogin(): Boolean = SpHelp.getBoolean(SpUserInfoKey.loginState)
    fun getImLogin(): Boolean = SpHelp.getBoolean(SpUserInfoKey.IMLOGIN)
    /**
     * Returns 0 until SpUserInfoPut.putSysTime has stored a time.
     */
    fun getTime(): Long = SpHelp.getLong(SpUserInfoKey.sysTime, 0)
    /**
     * String getters return "" when the key is absent.
     */
    fun getKehu(): String = SpHelp.getString(SpUserInfoKey.KEHU, "") ?: ""
    fun getUserId(): String = SpHelp.getString(SpUserInfoKey.userId, "") ?: ""
    fun getisAuthentication(): Boolean = SpHelp.getBoolean(SpUserInfoKey.isAuthentication)
    fun getLocationDialog(): Boolean = SpHelp.getBoolean(SpUserInfoKey.Location)
    fun getUserName(): String = SpHelp.getString(SpUserInfoKey.USERNAME, "") ?: ""
    fun getCompanyId(): String = SpHelp.getString(SpUserInfoKey.companyId, "") ?: ""
    fun getCompanyName(): String = SpHelp.getString(SpUserInfoKey.CompanyName, "") ?: ""
    fun getDisable(): Boolean = SpHelp.getBoolean(SpUserInfoKey.disable)
    fun getAvatar(): String = SpHelp.getString(SpUserInfoKey.avatar, "") ?: ""
    fun getisJoinActivity(): Boolean = SpHelp.getBoolean(SpUserInfoKey.isJoinActivity, false)
    /**
     * The value comes from getInt with default 0, so a missing key yields 0 rather than null. The
     * same holds for getDefaultTemplateI and getJS.
     */
    fun getaccountType(): Int? = SpHelp.getInt(SpUserInfoKey.accountType, 0)
    fun getUserPhone(): String = SpHelp.getString(SpUserInfoKey.userPhone, "") ?: ""
    fun getToolData(): String = SpHelp.getString(SpUserInfoKey.toolData, "") ?: ""
    fun getDaikuanData(): String = SpHelp.getString(SpUserInfoKey.daikuanData, "") ?: ""
    fun getDefaultTemplateI(): Int? = SpHelp.getInt(SpUserInfoKey.defaultTemplateI, 0)
    fun getaddressType(): String = SpHelp.getString(SpUserInfoKey.addressType, "") ?: ""
    fun getJS(): Int? = SpHelp.getInt(SpUserInfoKey.androidjs, 0)
    fun getApprove(): Boolean = SpHelp.getBoolean(SpUserInfoKey.approve)
    fun getenname(): Boolean = SpHelp.getBoolean(SpUserInfoKey.enname)
    fun getPriceUpdateAuth(): Boolean = SpHelp.getBoolean(SpUserInfoKey.priceUpdateAuth)
    fun getnoticeId(): String = SpHelp.getString(SpUserInfoKey.noticeId, "") ?: ""
    /**
     * There is no -1 sentinel here, because the 0 passed in replaces SpHelp's default of -1.
     */
    fun getexplainNum(): Int = SpHelp.getInt(SpUserInfoKey.explainNum, 0)
    fun getSDK(): Boolean = SpHelp.getBoolean(SpUserInfoKey.ISSDK)
    fun getHuoke(): Boolean = SpHelp.getBoolean(SpUserInfoKey.HUOKE)
    fun getHuokeData(): String = SpHelp.getString(SpUserInfoKey.DATA, "") ?: ""
    fun getHost(): String = SpHelp.getString(SpUserInfoKey.URLHOST, "") ?: ""
    fun getFirstAPP(): Boolean = SpHelp.getBoolean(SpUserInfoKey.firstAPP)
    /**
     * The YSDYX constant holds the key string "YSDYC", so any other reader of this file must use
     * that exact string.
     */
    fun getYSDYX(): Boolean = SpHelp.getBoolean(SpUserInfoKey.YSDYX)

    /**
     * The same values read as properties.
     */
    @get:JvmName("userIdValue") val userId: String get() = getUserId()
    @get:JvmName("companyIdValue") val companyId: String get() = getCompanyId()
    @get:JvmName("companyNameValue") val companyName: String get() = getCompanyName()
    @get:JvmName("userPhoneValue") val userPhone: String get() = getUserPhone()
    @get:JvmName("kehuValue") val kehu: String get() = getKehu()
    @get:JvmName("hostValue") val host: String get() = getHost()
    @get:JvmName("huokeDataValue") val huokeData: String get() = getHuokeData()
    @get:JvmName("SDKValue") val SDK: Boolean get() = getSDK()
    @get:JvmName("disableValue") val disable: Boolean get() = getDisable()
    @get:JvmName("locationDialogValue") val locationDialog: Boolean get() = getLocationDialog()
    @get:JvmName("timeValue") val time: Long get() = getTime()
}
