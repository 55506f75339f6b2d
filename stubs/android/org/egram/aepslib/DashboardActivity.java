/*
 * Stand-in for the egram AEPS SDK's DashboardActivity (a fingerprint-device library that can't be
 * had here). It finishes at once and tells its caller that no fingerprint device is attached.
 */
package org.egram.aepslib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class DashboardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent()
                .putExtra("StatusCode", "999")
                .putExtra("Message", "No fingerprint device is attached."));
        finish();
    }
}
