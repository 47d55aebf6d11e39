package com.lordalor.lcbsj.cn.db

import com.lordalor.lcbsj.cn.utils.sp.SpHelp

/**
 * The notices the user has seen, by id.
 */
object NoticeDBUtils {
    private const val key = "noticeIds"

    /**
     * Stores the ids shown in the notice list as read.
     */
    fun putNotice(list: ArrayList<String>) {
        val read = readIds()
        read.addAll(list)
        SpHelp.putString(key, read.joinToString(","))
    }

    /**
     * True when every id in the list has been read.
     */
    fun setNotice(list: ArrayList<String>): Boolean {
        return readIds().containsAll(list)
    }

    private fun readIds(): LinkedHashSet<String> {
        val text = SpHelp.getString(key, "") ?: ""
        return text.split(",").filter { it.isNotEmpty() }.toCollection(LinkedHashSet())
    }
}
