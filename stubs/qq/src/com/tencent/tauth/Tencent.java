// Stand-in for the QQ Open SDK (com.tencent.tauth, not served by any registry): only the members this app calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * The QQ SDK's entry point. There is no QQ app on this host, so a share sends nothing and reports
 * an error to its listener.
 */
public class Tencent {
    /** The code of the error a share reports here: no QQ app to share through. */
    private static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Shares nothing: reports onError with code -6, no QQ app. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", "app id " + appId));
        }
    }
}
