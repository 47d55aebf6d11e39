package com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean

/**
 * One main-project item: whether it is picked, and its text. Both can change.
 */
class MainBean(var isType: Boolean, var text: String)
