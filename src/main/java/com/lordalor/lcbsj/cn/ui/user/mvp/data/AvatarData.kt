/*
 * Uploads an image, given as a Base64 string, for the stored user id and reports the outcome to an
 * Avatar listener. On failure the message is shown as a tip and the listener gets only a bare
 * error signal.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.data

import com.lordalor.lcbsj.cn.ui.user.mvp.bean.AvatarBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

class AvatarData(val avatar: Avatar) : BaseData<AvatarBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    fun setAvatarData(base64Img: String) {
        // The user id is read from SpUserInfoGet when the call is made, not when this object is
        // built, so a later change of user is picked up.
        api(Api.api.setAvatarData(SpUserInfoGet.userId, base64Img)).build()
    }

    override fun onSucceedRequest(data: AvatarBean, what: Int) {
        avatar.setAvatarDataRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        avatar.setAvatarDataError()
    }

    interface Avatar {
        fun setAvatarDataRequest(data: AvatarBean)
        fun setAvatarDataError()
    }

}
