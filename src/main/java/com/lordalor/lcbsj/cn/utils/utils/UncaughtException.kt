/*
 * When the flag is true, installs itself as the process-wide handler for uncaught exceptions and
 * sends each such exception to restartApp.
 */
package com.lordalor.lcbsj.cn.utils.utils

object UncaughtException : Thread.UncaughtExceptionHandler {


    // 开启自建异常处理
    fun openUncaughtException(isOpenDebug: Boolean) {
        if (isOpenDebug) {
            Thread.setDefaultUncaughtExceptionHandler(this)
        }
    }

    // 未捕获的异常交给 restartApp 处理
    override fun uncaughtException(t: Thread, e: Throwable) {
        restartApp()
    }

    private fun restartApp() {
    }


}
