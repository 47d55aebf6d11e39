package com.lordalor.lcbsj.cn.ui.home

import androidx.fragment.app.Fragment

import com.flyco.tablayout.listener.CustomTabEntity
import com.lordalor.lcbsj.cn.base.BaseView

import java.util.ArrayList

/**
 * 首页请求结果接口类
 */
interface MainView : BaseView {
    /**
     * 返回TabLayout的菜单栏和选中的图片
     */
    fun setManTagLayoutData(
        fragmentList: ArrayList<Fragment>,
        customTabEntityList: ArrayList<CustomTabEntity>
    )
}
