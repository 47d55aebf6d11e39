package com.lordalor.lcbsj.cn.ui.user.utils

import android.app.Activity
import android.os.AsyncTask
import cn.qqtheme.framework.entity.Province
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.ref.WeakReference

/**
 * Reads the provinces, their cities and counties for the address picker from the asset city.json,
 * off the main thread, and hands them to the callback on the main thread. Nothing happens until
 * execute() is called.
 */
class AddressInitTask(activity: Activity, private val callback: InitCallback) :
    AsyncTask<Unit, Unit, ArrayList<Province>?>() {

    /**
     * Weak, so a task still reading does not keep a closed screen alive.
     */
    private val activityReference = WeakReference(activity)

    override fun doInBackground(vararg params: Unit): ArrayList<Province>? {
        val activity = activityReference.get() ?: return null
        return try {
            val json = activity.assets.open(ASSET).bufferedReader().use { it.readText() }
            Gson().fromJson<ArrayList<Province>>(json, object : TypeToken<ArrayList<Province>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Failure when the file is missing or unreadable, or holds no province.
     */
    override fun onPostExecute(result: ArrayList<Province>?) {
        val activity = activityReference.get()
        if (activity == null || activity.isFinishing) return
        if (result.isNullOrEmpty()) {
            callback.onDataInitFailure()
        } else {
            callback.onDataInitSuccess(result)
        }
    }

    interface InitCallback {
        fun onDataInitSuccess(provinces: ArrayList<Province>)
        fun onDataInitFailure()
    }

    companion object {
        private const val ASSET = "city.json"
    }
}
