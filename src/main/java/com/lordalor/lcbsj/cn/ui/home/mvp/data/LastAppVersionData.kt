/*
 * Asks the server for the latest app version, sending the installed version code. It passes the
 * reply to a LastAppVersion listener, or toasts the error and calls the listener's error hook.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.data

import com.lordalor.lcbsj.cn.ui.home.mvp.bean.LastAppVersionBean
import com.lordalor.lcbsj.cn.utilcode.AppUtils
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

class LastAppVersionData(val lastappversion:LastAppVersion) : BaseData<LastAppVersionBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false,this.javaClass.name)
    }

    fun getLastAppVersionData(){
        // The fixed first argument 7 is sent together with the installed version code from
        // AppUtils.
        api(Api.api.getLastAppVersionData(7,AppUtils.getAppVersionCode())).build()
    }

    override fun onSucceedRequest(data: LastAppVersionBean, what: Int) {
        lastappversion.getLastAppVersionDataRequest(data)
    }

    /**
     * A failed check toasts the message and signals the listener.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        lastappversion.getLastAppVersionDataError()
    }

    interface LastAppVersion{
        fun getLastAppVersionDataRequest(data: LastAppVersionBean)
        fun getLastAppVersionDataError()
    }
}
