package com.lordalor.lcbsj.cn.ui.user.utils

import android.os.Message
import org.json.JSONObject

/**
 * Turns the Alipay auth result carried by a Message ("resultStatus={..};memo={..};result={k=v&k=v}")
 * into a JSON object of the pairs inside result={...} (or of the whole text when that part is
 * missing), for Gson to read.
 */
object StringToMap {

    /**
     * What STM returns when the text holds no pair. Callers skip it.
     */
    private const val EMPTY = "{\"\":}"

    private const val RESULT = "result={"

    fun STM(msg: Message): String {
        val text = msg.obj?.toString() ?: return EMPTY
        val json = JSONObject()
        for (pair in resultPart(text).split("&")) {
            val equals = pair.indexOf('=')
            if (equals <= 0) continue
            json.put(pair.substring(0, equals), pair.substring(equals + 1))
        }
        return if (json.length() == 0) EMPTY else json.toString()
    }

    private fun resultPart(text: String): String {
        val start = text.indexOf(RESULT)
        if (start < 0) return text
        val end = text.indexOf('}', start + RESULT.length)
        return if (end >= 0) text.substring(start + RESULT.length, end) else ""
    }
}
