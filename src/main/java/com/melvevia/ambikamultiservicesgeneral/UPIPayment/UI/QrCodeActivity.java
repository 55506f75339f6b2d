package com.melvevia.ambikamultiservicesgeneral.UPIPayment.UI;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Declares a screen whose behaviour comes entirely from AppCompatActivity.
 */
public class QrCodeActivity extends AppCompatActivity {
}
