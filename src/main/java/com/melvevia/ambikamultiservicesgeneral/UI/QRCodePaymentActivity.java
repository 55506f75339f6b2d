package com.melvevia.ambikamultiservicesgeneral.UI;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Empty activity class that adds no fields, layout or callbacks.
 */
public class QRCodePaymentActivity extends AppCompatActivity {
}
