/*
 * Supplies the home screen's tab setup. initMainTabLayout fills a fragment list and a matching
 * tab-entry list in the same order, so index i links a fragment to its tab, then passes both to
 * the view's setManTagLayoutData. No disposables or cleanup are handled here.
 */
package com.lordalor.lcbsj.cn.ui.home

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import com.flyco.tablayout.listener.CustomTabEntity
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.base.BasePresenter
import com.lordalor.lcbsj.cn.ui.discover.DiscoverFragment
import com.lordalor.lcbsj.cn.ui.home.fragment.NewHomeFragment
import com.lordalor.lcbsj.cn.ui.user.fragment.UserFragment

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * 首页Presenter类
 */
class MainPresenter(owner: LifecycleOwner, val view: MainView, val context: Context) :
    BasePresenter(owner, view, context) {
    /**
     * 首页Fragment
     */
    private val fragmentList = ArrayList<Fragment>()

    /**
     * 底部菜单栏
     */
    private val customTabEntityList = ArrayList<CustomTabEntity>()

    /**
     * 首页底部菜单栏名称
     */
    private val mTitlesArrays = arrayListOf<String>()


    /**
     * No subscriptions are tracked here, so nothing is collected for disposal.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
    }

    override fun presenterDestroy() {
    }

    /**
     * 初始化TabLayout
     */
    fun initMainTabLayout() {
        // Each call appends to the lists and nothing clears them.
        initFragmentList()

        initTabEntityList()

        view.setManTagLayoutData(fragmentList, customTabEntityList)
    }

    /**
     * 设置底部菜单栏和选定图片
     */
    private fun initTabEntityList() {
        customTabEntityList.add(
            ManTabEntity(
                "来查贝",
                R.mipmap.ic_home_ok,
                R.mipmap.ic_home_off
            )
        )
        mTitlesArrays.add("来查贝")

        // The middle tab has an empty title and shows only its icons. It pairs with
        // DiscoverFragment.
        customTabEntityList.add(
            ManTabEntity(
                "",
                R.mipmap.icon_dbpyqok,
                R.mipmap.icon_dbpyq
            )
        )
        mTitlesArrays.add("")

        customTabEntityList.add(
            ManTabEntity(
                "我的",
                R.mipmap.ic_user_ok,
                R.mipmap.ic_user_off
            )
        )
        mTitlesArrays.add("我的")
    }

    /**
     * 添加Fragment
     */
    fun initFragmentList() {
        // Order matters: positions 0, 1 and 2 must line up with the tab entries added in
        // initTabEntityList.
        fragmentList.add(NewHomeFragment())
        fragmentList.add(DiscoverFragment())
        fragmentList.add(UserFragment())
    }
}
