/*
 * Adapts a title and two drawable resource IDs to the tab layout's entry interface. tabTrue is the
 * selected icon and tabFalse the unselected one.
 */
package com.lordalor.lcbsj.cn.ui.home

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * TabLayout菜单项
 */
class ManTabEntity(
    private val title: String,
    private val tabTrue: Int,
    private val tabFalse: Int
) :
    CustomTabEntity {
    override fun getTabTitle(): String {
        return title
    }

    override fun getTabSelectedIcon(): Int {
        return tabTrue
    }

    override fun getTabUnselectedIcon(): Int {
        return tabFalse
    }
}
