// Stand-in for the Megvii SDKs (ID-card and liveness, not served by any registry): only the members this app calls.
package com.megvii.idcardlib.util;

import android.content.Context;

import java.util.UUID;

/** The device id the SDK sends with licence requests. */
public class Util {
    /** A random UUID made on the first call and kept, so every later call returns the same. */
    public static String getUUIDString(Context context) {
        SharedUtil shared = new SharedUtil(context);
        String uuid = shared.getStringValueByKey("uuid");
        if (uuid == null || uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            shared.saveStringValue("uuid", uuid);
        }
        return uuid;
    }
}
