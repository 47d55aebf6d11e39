/*
 * Every view contract gets a loading dialog. showLoading and dismissLoading delegate to Loading,
 * which keeps at most one non-cancelable dialog per activity. That dialog is made on the first
 * show and forgotten on dismiss.
 */
package com.lordalor.lcbsj.cn.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.lordalor.lcbsj.cn.R;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Base of every view contract: a loading dialog shown while a request runs.
 * Java, so that overrides may take Context or Context?.
 */
public interface BaseView {

    default void showLoading(Context context) {
        Loading.show(context);
    }

    default void dismissLoading(Context context) {
        Loading.dismiss(context);
    }

    /**
     * One loading dialog per activity.
     */
    final class Loading {
        /**
         * Weak keys and weak values, so this map holds neither a finished activity nor its dialog
         * in memory.
         */
        private static final WeakHashMap<Context, WeakReference<Dialog>> dialogs = new WeakHashMap<>();

        static void show(Context context) {
            // A context that is not an Activity, or an activity that is finishing, gets no dialog;
            // the call does nothing.
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
            WeakReference<Dialog> ref = dialogs.get(context);
            Dialog dialog = ref == null ? null : ref.get();
            // An existing dialog is reused, and the isShowing check below keeps repeated calls to
            // one activity from stacking dialogs.
            if (dialog == null) {
                dialog = new Dialog(context, R.style.MyDialog);
                dialog.setContentView(R.layout.dialog_loading_layout);
                dialog.setCancelable(false);
                dialogs.put(context, new WeakReference<>(dialog));
            }
            if (!dialog.isShowing()) dialog.show();
        }

        static void dismiss(Context context) {
            // The entry is removed, so the next show builds a new dialog. A dismiss with no entry
            // does nothing.
            WeakReference<Dialog> ref = dialogs.remove(context);
            Dialog dialog = ref == null ? null : ref.get();
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        }
    }
}
