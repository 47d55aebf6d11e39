package com.lordalor.lcbsj.cn.ui.user.mvp.bean

/**
 * 注销账号
 */
class LogoutBean
