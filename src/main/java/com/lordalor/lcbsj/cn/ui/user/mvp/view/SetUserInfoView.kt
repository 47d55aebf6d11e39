/*
 * Declares one callback that receives a mutable java.util.ArrayList of strings, not a read-only
 * Kotlin List.
 */
package com.lordalor.lcbsj.cn.ui.user.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView
import java.util.ArrayList

interface SetUserInfoView: BaseView {
    fun sendImageMessage(list: ArrayList<String>)
}
