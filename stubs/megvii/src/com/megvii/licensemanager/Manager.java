// Stand-in for the Megvii SDKs (ID-card and liveness, not served by any registry): only the members this app calls.
package com.megvii.licensemanager;

import android.content.Context;

import com.megvii.livenessdetection.LivenessLicenseManager;

/**
 * Fetches the SDK licences from Megvii's licence server. There is none here: the fetch always refuses,
 * so no registered licence is ever granted.
 */
public class Manager {
    public Manager(Context context) {
    }

    /** Registers a licence to be fetched; true when registered. */
    public boolean registerLicenseManager(LivenessLicenseManager licenseManager) {
        return licenseManager != null;
    }

    /** The request the licence server would be sent for this device id. */
    public String getContext(String uuid) {
        return uuid;
    }

    /** Always refuses: returns false and grants nothing. */
    public boolean takeLicenseFromNetwork(String uuid) {
        return false;
    }
}
