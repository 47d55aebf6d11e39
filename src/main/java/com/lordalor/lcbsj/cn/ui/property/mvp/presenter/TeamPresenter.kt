/*
 * Loads the team configuration and the current user's data together when getAgency is called. The
 * team result is unwrapped to its result field before it reaches the view, and team errors are
 * passed on as well. The user-data callbacks are empty, so that response affects nothing on
 * screen. Both data objects' disposables go to the base class for disposal.
 */
package com.lordalor.lcbsj.cn.ui.property.mvp.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.property.mvp.bean.TeamBean
import com.lordalor.lcbsj.cn.ui.property.mvp.data.TeamData
import com.lordalor.lcbsj.cn.ui.property.mvp.view.TeamView
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.UserBean
import com.lordalor.lcbsj.cn.ui.user.mvp.data.UserData

import io.reactivex.disposables.Disposable

class TeamPresenter(owner: LifecycleOwner, val view: TeamView, val mContext: Context) : BasePresenter(owner, view, mContext), TeamData.Team, UserData.User {

    //团队配置
    private val team: TeamData = TeamData(this)
    /**
     * 获取用户信息
     */
    private val user: UserData = UserData(this)
    override fun addDisposableList(list: ArrayList<Disposable>) {
        team.disposable?.let { list.add(it) }
        user.disposable?.let { list.add(it) }
    }

    /**
     * 团队列表
     */
    override fun getTeamRequest(data: TeamBean) {
        view.getTeamRequest(data.result)
    }

    /**
     * 错误
     */
    override fun getTeamError() {
        view.getTeamError()
    }

    /**
     * 获取团队数据
     */
    fun getAgency() {
        team.getTeam()
        // The argument "2" is passed to getUserData as given; its reply arrives at the empty
        // callbacks below.
        user.getUserData("2")//获取用户信息
    }

    /**
     * The user data fetched in getAgency is received here and dropped.
     */
    override fun getUserDataRequest(data: UserBean) {

    }

    override fun getUserDataError() {

    }

    override fun presenterDestroy() {
    }

}
