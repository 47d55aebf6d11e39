/*
 * Declares a view that receives recent queries as plain strings, or a failure.
 */
package com.lordalor.lcbsj.cn.ui.home.mvp.view

import com.lordalor.lcbsj.cn.base.BaseView

interface RecentQueryView:BaseView {

    fun getRecentQueryRequest(data: ArrayList<String>)


    fun getRecentQueryError()

}
