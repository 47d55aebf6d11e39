/*
 * Trims an amount field as the user types: digits beyond the allowed count after the dot are
 * deleted, and a leading dot gets a zero in front.
 */
package com.lordalor.lcbsj.cn.utils.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps a money field to the given number of decimals.
 */
class MoneyTextWatcher(private val editText: EditText) : TextWatcher {
    private var digits = 2

    fun setDigits(digits: Int): TextWatcher {
        this.digits = digits
        return this
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val text = s.toString()
        val dot = text.indexOf('.')
        // With digits 2, "12.345" becomes "12.34". The edit calls afterTextChanged again, so
        // ".123" is trimmed to ".12" first and gets its zero on the next pass.
        if (dot >= 0 && text.length - dot - 1 > digits) {
            s.delete(dot + digits + 1, text.length)
        } else if (dot == 0) {
            s.insert(0, "0")
        }
    }
}
