package com.lordalor.lcbsj.cn.ui.user.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Money input: digits with at most one point and two decimals. A point typed first becomes "0.".
 * An edit that would break the format is dropped; deleting is always allowed.
 */
class MoneyValueFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val input = source.subSequence(start, end).toString()
        // Deleting text never breaks the format.
        if (input.isEmpty()) return null
        val result = dest.subSequence(0, dstart).toString() + input + dest.subSequence(dend, dest.length)
        if (result == ".") return "0."
        if (!result.all { it.isDigit() || it == '.' }) return ""
        val point = result.indexOf('.')
        if (point >= 0 && (result.lastIndexOf('.') != point || result.length - point - 1 > DECIMALS)) return ""
        return null
    }

    companion object {
        private const val DECIMALS = 2
    }
}
