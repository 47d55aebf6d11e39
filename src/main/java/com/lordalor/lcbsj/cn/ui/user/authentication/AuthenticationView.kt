/*
 * Screen contract with the success callbacks for submitting and for fetching identity data.
 */
package com.lordalor.lcbsj.cn.ui.user.authentication

import com.lordalor.lcbsj.cn.base.BaseView

interface AuthenticationView : BaseView{
    fun RealAuthenticationRequest()

    fun GetAuthenticationDataRequest(data: GetAuthenticationBean)
}
