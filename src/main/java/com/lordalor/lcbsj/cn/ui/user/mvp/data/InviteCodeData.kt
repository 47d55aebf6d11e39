/*
 * Fetches invite code data for the stored user and company and reports it to an InviteCode
 * listener, showing a tip on failure. The class also has a standalone helper that reads a string
 * from the app's manifest meta-data. That helper does not touch the request path.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.data

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.InviteCodeBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class InviteCodeData(val invitecode: InviteCode) : BaseData<InviteCodeBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    fun getInviteCodeData() {
        api(
            Api.api.getInviteCodeData(
                SpUserInfoGet.userId,
                SpUserInfoGet.companyId!!,
                "invitelcb"
            )
        ).build()
    }

    override fun onSucceedRequest(data: InviteCodeBean, what: Int) {
        invitecode.getInviteCodeDataRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        invitecode.getInviteCodeDataError()
    }

    interface InviteCode {
        fun getInviteCodeDataRequest(data: InviteCodeBean)
        fun getInviteCodeDataError()
    }

    /**
     * Returns "" when there is no package manager or the application has no meta-data bundle.
     * NameNotFoundException propagates if the app's own package cannot be resolved.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppMetaData(mContext: Context, key: String): String {
        var resultData = ""
        val packageManager = mContext.packageManager
        if (packageManager != null) {
            val applicationInfo: ApplicationInfo =
                packageManager.getApplicationInfo(mContext.packageName, PackageManager.GET_META_DATA)
            if (applicationInfo.metaData != null) {
                // A bundle that exists but has no String under key makes getString return null,
                // and the `!!` then throws. A missing key therefore fails loudly, while missing
                // meta-data yields "".
                resultData = applicationInfo.metaData.getString(key)!!
            }
        }
        return resultData
    }


}
