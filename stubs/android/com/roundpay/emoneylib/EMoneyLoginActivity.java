/*
 * Stand-in for the EMoney AEPS SDK's login screen (a fingerprint-device library that can't be had
 * here). It finishes at once and tells its caller that no fingerprint device is attached.
 */
package com.roundpay.emoneylib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class EMoneyLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent()
                .putExtra("TRANS_STATUS", false)
                .putExtra("ERROR_CODE", 1)
                .putExtra("ERROR_MSG", "No fingerprint device is attached."));
        finish();
    }
}
