/*
 * Fetches the team belonging to the stored user and passes the TeamBean to the Team listener.
 * Errors are toasted with the server message before the listener's error method runs.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.data

import com.lordalor.lcbsj.cn.ui.property.mvp.bean.TeamBean
import com.lordalor.lcbsj.cn.utils.http.Api
import com.lordalor.lcbsj.cn.utils.http.BaseData
import com.lordalor.lcbsj.cn.utils.http.SaveInfo
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet
import com.lordalor.lcbsj.cn.utils.utils.Toast

//团队Data
class TeamData(val team: Team) : BaseData<TeamBean>() {
    interface Team{
        fun getTeamRequest(data: TeamBean)
        fun getTeamError()
    }

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    /**我的团队*/
    fun getTeam() {
        // The user id is read from SpUserInfoGet on every call, so the request always reflects
        // whichever user is stored at that moment.
        api(Api.api.getTeam(SpUserInfoGet.userId))
            .build()
    }
    override fun onSucceedRequest(data: TeamBean, what: Int) {
        team.getTeamRequest(data)
    }
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        team.getTeamError()
    }
}
