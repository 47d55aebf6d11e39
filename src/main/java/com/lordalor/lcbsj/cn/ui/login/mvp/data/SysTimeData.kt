/*
 * Fetches the server's system time. getSysTime takes no input; the reply is handed to the SysTime
 * listener through getSysTimeRequest, and on failure the message is toasted and getSysTimeError is
 * called.
 */
package com.lordalor.lcbsj.cn.ui.login.mvp.data

import com.lordalor.lcbsj.cn.ui.login.mvp.bean.SysTimeBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

/**
 *获取系统时间
 */
class SysTimeData(val systime: SysTime) : BaseData<SysTimeBean>() {
    override fun onSucceedRequest(data: SysTimeBean, what: Int) {
        systime.getSysTimeRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        systime.getSysTimeError()
    }

    //缓存
    override fun requestCache(): SaveInfo {
        // The cache key is this class's full name,
        // com.lordalor.lcbsj.cn.ui.login.mvp.data.SysTimeData.
        return SaveInfo(false, this.javaClass.name)
    }

    fun getSysTime() {
        api(Api.getApi().getSysTime()).build()
    }

    interface SysTime {
        fun getSysTimeRequest(data: SysTimeBean)

        fun getSysTimeError()
    }
}
