package com.lordalor.lcbsj.cn.ui.user.mvp.bean

/**
 * A converted map point, latitude first.
 */
class NavigationBran(val lat: Double, val lon: Double)
