/*
 * Holds one activity for the whole app through a weak reference, so holding it does not keep the
 * activity alive. getCurrentActivity returns null before any set and once the activity has been
 * collected.
 */
package com.lordalor.lcbsj.cn.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity in front, kept by AppProject's lifecycle callbacks.
 */
public class MyActivityManager {
    private static final MyActivityManager instance = new MyActivityManager();
    private WeakReference<Activity> current;

    public static MyActivityManager getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return current != null ? current.get() : null;
    }

    public void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }
}
