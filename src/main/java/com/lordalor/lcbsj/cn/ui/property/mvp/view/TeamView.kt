/*
 * Contract for a team screen: one success callback and one error callback.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.TeamResult

interface TeamView : BaseView {
    fun getTeamRequest(result: TeamResult)
    /**
     * Has no parameters, so no error details reach the view.
     */
    fun getTeamError()
}
