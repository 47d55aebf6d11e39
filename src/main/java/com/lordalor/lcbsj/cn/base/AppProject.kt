/*
 * Sets up the process-wide services once, when the application is created, and keeps the local
 * database session for the rest of the process. BaseContext.context is set before the other calls,
 * so code that runs later finds it already set. One DaoSession is opened here and kept in the
 * companion object, and getDaoSession hands it out. Two activity lifecycle callbacks are
 * registered: ActivityUtils, and an inline one that records each resumed activity. The statistics
 * SDK is pre-initialised and then initialised last, with one key and one channel.
 */
package com.lordalor.lcbsj.cn.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.lordalor.lcbsj.cn.db.DaoMaster
import com.lordalor.lcbsj.cn.db.DaoSession
import com.lordalor.lcbsj.cn.utilcode.ActivityUtils
import com.lordalor.lcbsj.cn.utils.MyActivityManager
import com.lordalor.lcbsj.cn.utils.http.RetrofitClient
import com.lordalor.lcbsj.cn.utils.sp.SpHelp
import com.umeng.commonsdk.UMConfigure

/**
 * The application: context, preferences, the http client, the local database, activity tracking
 * and statistics.
 */
class AppProject : Application() {

    override fun onCreate() {
        super.onCreate()
        // The application object itself is stored, so the context it holds lives as long as the
        // process.
        BaseContext.context = this
        SpHelp.initSharedPreferences()
        RetrofitClient.initRetrofitClient()
        // Opens or creates "lcbsj.db" for writing; on first creation DevOpenHelper.onCreate makes
        // the table. newSession() gives a Session identity scope.
        daoSession = DaoMaster(DaoMaster.DevOpenHelper(this, "lcbsj.db").writableDb).newSession()
        registerActivityLifecycleCallbacks(ActivityUtils)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                // Only resume is tracked, so MyActivityManager holds the activity that most
                // recently came to the front.
                MyActivityManager.getInstance().setCurrentActivity(activity)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        // preInit runs before init, with the same key and the same "official" channel.
        UMConfigure.preInit(this, UMENG_APPKEY, "official")
        UMConfigure.init(this, UMENG_APPKEY, "official", UMConfigure.DEVICE_TYPE_PHONE, "")
    }

    /**
     * The process-wide session of the local database.
     */
    fun getDaoSession(): DaoSession = daoSession

    companion object {
        private const val UMENG_APPKEY = "YOUR_UMENG_APPKEY"
        /**
         * lateinit: calling getDaoSession before onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var daoSession: DaoSession
    }
}
