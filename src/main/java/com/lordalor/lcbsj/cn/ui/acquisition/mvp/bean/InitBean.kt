package com.lordalor.lcbsj.cn.ui.acquisition.mvp.bean

/**
 * One label in a label picker: its text and whether it is picked. Both can change.
 */
class InitBean(var context: String, var isType: Boolean)
