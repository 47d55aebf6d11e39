// Stand-in for the Megvii SDKs (ID-card and liveness, not served by any registry): only the members this app calls.
package com.megvii.livenessdetection;

import android.content.Context;

/** The liveness SDK's licence. None is ever granted here. */
public class LivenessLicenseManager {
    public LivenessLicenseManager(Context context) {
    }

    /** The expiry time of the cached licence: 0, as there is none. */
    public long checkCachedLicense() {
        return 0;
    }
}
