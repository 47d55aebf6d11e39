// Stand-in for the Megvii SDKs (ID-card and liveness, not served by any registry): only the members this app calls.
package com.megvii.livenesslib.util;

import android.content.Context;

import com.megvii.idcardlib.util.Util;

/** The liveness SDK's helpers. */
public class ConUtil {
    /** The same kept device id as the ID-card SDK's Util.getUUIDString. */
    public static String getUUIDString(Context context) {
        return Util.getUUIDString(context);
    }
}
