/*
 * Fetches a nickname for a caller-supplied code through the shared Api and relays the outcome to
 * an AliPayNickName listener. The caller invokes getAliPayNickName, then one of the overridden
 * BaseData callbacks fires: success forwards the parsed bean, failure shows the message as a tip
 * before signalling the listener.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.AliPayNickNameBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.utils.Toast

class AliPayNickNameData(val alipaynickname: AliPayNickName) : BaseData<AliPayNickNameBean>() {
    override fun requestCache(): SaveInfo {
        // Every class in this package builds SaveInfo the same way: false plus the fully qualified
        // class name.
        return SaveInfo(false, javaClass.name)
    }

    fun getAliPayNickName(code: String) {
        // The code string is forwarded unchanged, followed by the fixed second argument 2.
        api(Api.api.getAliPayNickName(code, 2)).build()
    }

    override fun onSucceedRequest(data: AliPayNickNameBean, what: Int) {
        alipaynickname.getAliPayNickNameRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        alipaynickname.getAliPayNickNameError()
    }

    interface AliPayNickName {
        fun getAliPayNickNameRequest(data: AliPayNickNameBean)
        fun getAliPayNickNameError()
    }

}
