/*
 * Wraps one private SharedPreferences file, named by SpUserInfoKey.spPackage, behind typed put and
 * get calls. initSharedPreferences must run before any other call, because both fields are
 * lateinit and reading either one earlier throws UninitializedPropertyAccessException.
 */
package com.lordalor.lcbsj.cn.utils.sp

import android.content.Context
import android.content.SharedPreferences

import com.lordalor.lcbsj.cn.base.BaseContext

object SpHelp {

    private lateinit var sharedPreferences: SharedPreferences
    /**
     * One editor is created at init and reused by every put and by clearAll, so each write goes
     * through this same instance.
     */
    private lateinit var edit: SharedPreferences.Editor

    /*初始化SharedPreferences*/
    fun initSharedPreferences() {
        //参数2：模式 mode
        sharedPreferences = BaseContext.getContext().getSharedPreferences(SpUserInfoKey.spPackage, Context.MODE_PRIVATE)
        edit = sharedPreferences.edit()
    }

    /*存入值*/
    fun putString(key: String, value: String) = edit.putString(key, value).commit()!!
    fun putBoolean(key: String, value: Boolean) = edit.putBoolean(key, value).commit()!!
    fun putInt(key: String, value: Int) = edit.putInt(key, value).commit()!!
    fun putLong(key: String, value: Long) = edit.putLong(key, value).commit()!!

    /*通过key拿到存储的value值，默认值*/
    fun getString(key: String, value: String?) = sharedPreferences.getString(key, value)
    fun getBoolean(key: String, value: Boolean = false) = sharedPreferences.getBoolean(key, value)!!
    fun getLong(key: String, value: Long) = sharedPreferences.getLong(key, value)!!
    fun getInt(key: String, value: Int = -1) = sharedPreferences.getInt(key, value)!!

    /*清空所有的存储*/
    fun clearAll(): Boolean {
        return edit.clear().commit()!!
    }

}
