/*
 * Extends BaseView with two setup callbacks that hand the implementer a MyShellAdapter and a
 * SwipeRefreshUtils typed to MyShellResult items.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import com.lordalor.lcbsj.cn.ui.user.adapter.MyShellAdapter
import com.lordalor.lcbsj.cn.ui.user.mvp.bean.MyShellResult
import com.lordalor.lcbsj.cn.utils.utils.SwipeRefreshUtils

interface MyShellVeiw: BaseView {
    fun initVisitAdapter(myShellAdapter: MyShellAdapter)

    fun initSwipeRefreshUtils(homeRefreshUtils: SwipeRefreshUtils<MyShellResult>)
}
