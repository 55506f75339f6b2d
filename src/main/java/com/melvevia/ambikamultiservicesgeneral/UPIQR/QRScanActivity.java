package com.melvevia.ambikamultiservicesgeneral.UPIQR;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Empty activity with no overrides or members of its own.
 */
public class QRScanActivity extends AppCompatActivity {
}
