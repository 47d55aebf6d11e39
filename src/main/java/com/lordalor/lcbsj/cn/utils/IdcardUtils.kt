/*
 * Checks resident identity numbers and reads an age from them. validateCard accepts two forms. The
 * first is 18 characters: 17 digits, a birth date at offset 6 that passes validDate, and a last
 * character equal to the weighted check code. The second is 15 digits, whose six-digit date gets
 * "19" put in front. getAgeByIdCard takes the same date slices without checking them, so a short
 * or non-digit number throws.
 */
package com.lordalor.lcbsj.cn.utils

import java.util.Calendar

/**
 * Resident identity card numbers: the 18-digit form with its check digit, and the old 15-digit form.
 */
object IdcardUtils {
    private val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val checkCodes = "10X98765432"

    fun validateCard(card: String): Boolean {
        // Uppercasing lets a lowercase check letter x match 'X'.
        val id = card.trim().uppercase()
        return when (id.length) {
            18 -> {
                // Checking for digits first means validDate's toInt calls cannot fail.
                if (!id.substring(0, 17).all { it.isDigit() }) return false
                if (!validDate(id.substring(6, 14))) return false
                val sum = (0 until 17).sumOf { (id[it] - '0') * weights[it] }
                // The remainder indexes checkCodes: a sum of 24 leaves 2 and needs 'X', and a
                // remainder of 0 needs '1'.
                checkCodes[sum % 11] == id[17]
            }
            15 -> id.all { it.isDigit() } && validDate("19" + id.substring(6, 12))
            else -> false
        }
    }

    /**
     * Full years from the birth date in the number to today.
     */
    fun getAgeByIdCard(card: String): Int {
        val id = card.trim()
        val birth = if (id.length == 15) "19" + id.substring(6, 12) else id.substring(6, 14)
        val year = birth.substring(0, 4).toInt()
        val month = birth.substring(4, 6).toInt()
        val day = birth.substring(6, 8).toInt()
        val now = Calendar.getInstance()
        var age = now.get(Calendar.YEAR) - year
        val nowMonth = now.get(Calendar.MONTH) + 1
        // The age drops by one before the birthday: born in month 6 on day 15, the age is still
        // one less on day 14 of month 6.
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) age--
        return age
    }

    private fun validDate(yyyymmdd: String): Boolean {
        val year = yyyymmdd.substring(0, 4).toInt()
        val month = yyyymmdd.substring(4, 6).toInt()
        val day = yyyymmdd.substring(6, 8).toInt()
        if (month !in 1..12 || day < 1) return false
        val calendar = Calendar.getInstance()
        // Clearing zeroes the time fields, so a date of today is midnight and is not after now.
        calendar.clear()
        calendar.set(year, month - 1, 1)
        // getActualMaximum respects leap years, so day 29 passes for February only in a leap year.
        if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) return false
        calendar.set(Calendar.DAY_OF_MONTH, day)
        return year >= 1900 && !calendar.after(Calendar.getInstance())
    }
}
