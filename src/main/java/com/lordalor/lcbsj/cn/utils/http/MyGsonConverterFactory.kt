/*
 * Parses each response body once into a JSON tree, checks its returnCode, then hands the tree to
 * the Gson adapter for the requested type. Request bodies go straight to Gson's stock factory,
 * which is built on the same Gson instance.
 */
package com.lordalor.lcbsj.cn.utils.http

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * Gson for the server's answers: an answer whose returnCode is not 0 becomes an ApiException
 * with the server's code and message; the others are read into the bean.
 */
class MyGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {
    private val gsonFactory = GsonConverterFactory.create(gson)

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        // The adapter is looked up once per converter, when Retrofit builds it for a method's
        // return type, not once per response.
        val adapter = gson.getAdapter(TypeToken.get(type))
        return Converter<ResponseBody, Any> { body ->
            body.use {
                val json = JsonParser.parseString(it.string())
                if (json.isJsonObject) {
                    val envelope = json.asJsonObject
                    val code = envelope.get("returnCode")
                    // A missing or null returnCode, or a body that is not a JSON object, passes to
                    // the bean unchecked. For example, {"returnCode":3,"returnMsg":"x"} throws
                    // ApiException(3, "x"), while {"returnCode":0} is read normally.
                    if (code != null && !code.isJsonNull && code.asInt != 0) {
                        val msg = envelope.get("returnMsg")
                        throw ApiException(code.asInt, if (msg == null || msg.isJsonNull) "" else msg.asString)
                    }
                }
                adapter.fromJsonTree(json)
            }
        }
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? {
        return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    companion object {
        fun create(): MyGsonConverterFactory = MyGsonConverterFactory(Gson())
    }
}
