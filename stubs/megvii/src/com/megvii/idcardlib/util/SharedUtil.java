// Stand-in for the Megvii SDKs (ID-card and liveness, not served by any registry): only the members this app calls.
package com.megvii.idcardlib.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Strings kept in the SDK's shared preferences. */
public class SharedUtil {
    private final SharedPreferences preferences;

    public SharedUtil(Context context) {
        preferences = context.getSharedPreferences("megvii_idcard", Context.MODE_PRIVATE);
    }

    /** The value saved under key, or null. */
    public String getStringValueByKey(String key) {
        return preferences.getString(key, null);
    }

    public void saveStringValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
