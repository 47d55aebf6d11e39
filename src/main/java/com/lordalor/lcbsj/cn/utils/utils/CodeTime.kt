/*
 * Disables the given view and counts down 60 seconds in one-second ticks, showing the seconds
 * left, then enables it again. The single held timer lets a new start or onDestroy cancel the
 * running one.
 */
package com.lordalor.lcbsj.cn.utils.utils

import android.os.CountDownTimer
import android.widget.TextView

/**
 * The 60 second countdown on a "get code" button after a code was sent.
 */
class CodeTime {
    private var timer: CountDownTimer? = null

    fun codeCountTimer(view: TextView) {
        timer?.cancel()
        view.isEnabled = false
        timer = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds down: 59999 ms left shows "59s".
                view.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                view.isEnabled = true
                view.text = "重新获取"
            }
        }.start()
    }

    fun onDestroy() {
        timer?.cancel()
        timer = null
    }
}
