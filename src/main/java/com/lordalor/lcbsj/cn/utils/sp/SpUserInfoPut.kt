/*
 * Writes user and session values through SpHelp. Each setter uses the same SpUserInfoKey constant
 * that the matching getter in SpUserInfoGet reads. Every call commits synchronously on the calling
 * thread and returns commit's Boolean, which is true once the value is stored.
 * SpHelp.initSharedPreferences has to run before any of these.
 */
package com.lordalor.lcbsj.cn.utils.sp

object SpUserInfoPut {
    /**
     * For example, putSysTime(1000L) followed by SpUserInfoGet.getTime() returns 1000 instead of
     * the default 0.
     */
    fun putSysTime(time: Long) = SpHelp.putLong(SpUserInfoKey.sysTime, time)
    fun putImLogin(type: Boolean) = SpHelp.putBoolean(SpUserInfoKey.IMLOGIN, type)
    fun putUserId(userid: String) = SpHelp.putString(SpUserInfoKey.userId, userid)
    fun putKehu(text: String) = SpHelp.putString(SpUserInfoKey.KEHU, text)
    fun putcompanyId(companyId: String) = SpHelp.putString(SpUserInfoKey.companyId, companyId)
    fun putLocation(type: Boolean) = SpHelp.putBoolean(SpUserInfoKey.Location, type)
    fun putUserName(userName: String) = SpHelp.putString(SpUserInfoKey.USERNAME, userName)
    fun putisAuthentication(type: Boolean) = SpHelp.putBoolean(SpUserInfoKey.isAuthentication, type)
    fun putCompanyName(CompanyName: String) = SpHelp.putString(SpUserInfoKey.CompanyName, CompanyName)
    fun putDisable(disable: Boolean) = SpHelp.putBoolean(SpUserInfoKey.disable, disable)
    fun putAvatar(avatars: String) = SpHelp.putString(SpUserInfoKey.avatar, avatars)
    fun putisJoinActivity(isJoinActivity: Boolean) = SpHelp.putBoolean(SpUserInfoKey.isJoinActivity, isJoinActivity)
    fun putUserPhone(userPhone: String) = SpHelp.putString(SpUserInfoKey.userPhone, userPhone)
    /**
     * Stored as an Int so that getInt can read it back. Writing another type under this key would
     * make SpUserInfoGet.getaccountType throw ClassCastException.
     */
    fun putaccountType(accountType: Int) = SpHelp.putInt(SpUserInfoKey.accountType, accountType)
    fun putToolData(data: String) = SpHelp.putString(SpUserInfoKey.toolData, data)
    /**
     * Written under loginState, which SpUserInfoGet.getLogin reads as false until this stores
     * true.
     */
    fun putLogin(type: Boolean) = SpHelp.putBoolean(SpUserInfoKey.loginState, type)
    fun putenname(type: Boolean) = SpHelp.putBoolean(SpUserInfoKey.enname, type)
    fun putPriceUpdateAuth(type: Boolean) = SpHelp.putBoolean(SpUserInfoKey.priceUpdateAuth, type)
    fun putnoticeId(type: String) = SpHelp.putString(SpUserInfoKey.noticeId, type)
    fun putexplainNum(num: Int) = SpHelp.putInt(SpUserInfoKey.explainNum, num)
    fun putSDK(type: Boolean) = SpHelp.putBoolean(SpUserInfoKey.ISSDK, type)
    fun putHuoke(type: Boolean) = SpHelp.putBoolean(SpUserInfoKey.HUOKE, type)
    /**
     * Uses the generic key string "DATA", which SpUserInfoGet.getHuokeData reads back.
     */
    fun putHuokeData(string: String) = SpHelp.putString(SpUserInfoKey.DATA, string)
    fun putHost(host: String) = SpHelp.putString(SpUserInfoKey.URLHOST, host)
    fun putfirstAPP(type: Boolean) = SpHelp.putBoolean(SpUserInfoKey.firstAPP, type)
    /**
     * Stores under the string "YSDYC", which is the value of the YSDYX constant.
     */
    fun putYSDYX(type: Boolean) = SpHelp.putBoolean(SpUserInfoKey.YSDYX, type)
}
