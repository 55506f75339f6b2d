package com.melvevia.ambikamultiservicesgeneral.UPIQR;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A bare activity that inherits everything from AppCompatActivity unchanged.
 */
public class UPIPayActivity extends AppCompatActivity {
}
