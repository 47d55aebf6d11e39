package com.lordalor.lcbsj.cn.utilcode

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.lordalor.lcbsj.cn.base.BaseContext

/**
 * Starts screens and keeps the stack of live activities (registered by AppProject).
 */
object ActivityUtils : Application.ActivityLifecycleCallbacks {
    private val activities = ArrayList<Activity>()

    fun startActivity(clz: Class<out Activity>) {
        startActivity(Intent(BaseContext.context, clz))
    }

    /**
     * From the top activity when there is one, else from the application as a new task.
     */
    fun startActivity(intent: Intent) {
        val top = activities.lastOrNull()
        if (top != null) {
            top.startActivity(intent)
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            BaseContext.context.startActivity(intent)
        }
    }

    fun finishActivity(clz: Class<out Activity>) {
        for (activity in ArrayList(activities)) {
            if (activity.javaClass == clz) activity.finish()
        }
    }

    fun finishAllActivities() {
        for (activity in ArrayList(activities)) {
            activity.finish()
        }
    }

    fun isActivityExistsInStack(clz: Class<out Activity>): Boolean {
        return activities.any { it.javaClass == clz && !it.isFinishing }
    }

    fun getTopActivity(): Activity = activities.last()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
