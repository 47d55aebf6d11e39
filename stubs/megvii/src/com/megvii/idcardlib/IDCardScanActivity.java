// Stand-in for the Megvii SDKs (ID-card and liveness, not served by any registry): only the members this app calls.
package com.megvii.idcardlib;

import android.app.Activity;
import android.os.Bundle;

/**
 * The SDK's ID-card scanner. Scanning needs the SDK's licence, which is never granted here, so it
 * finishes at once with RESULT_CANCELED and no data.
 */
public class IDCardScanActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
