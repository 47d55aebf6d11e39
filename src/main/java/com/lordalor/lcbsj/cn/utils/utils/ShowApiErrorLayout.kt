/*
 * Swaps between a content view and an error view; while the error view shows, tapping it calls the
 * caller's RetryCallBack, and showApiSucceedLayout swaps back.
 */
package com.lordalor.lcbsj.cn.utils.utils

import android.view.View

object ShowApiErrorLayout {
    fun showApiErrorLayout(viewGroup: View, errorLayout: View, callBack: RetryCallBack) {
        viewGroup.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
        Click.viewClick(errorLayout).subscribe {
            callBack.retryApiClick()
        }
    }

    fun showApiSucceedLayout(viewGroup: View, errorLayout: View) {
        viewGroup.visibility = View.VISIBLE
        errorLayout.visibility = View.GONE
    }


    // 接口顶部显示异常时
    interface RetryCallBack {
        fun retryApiClick()
    }

}
