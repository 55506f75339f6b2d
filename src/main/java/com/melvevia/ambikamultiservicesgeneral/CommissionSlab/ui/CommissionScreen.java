/*
 * Declares an empty screen that adds nothing to AppCompatActivity's default behaviour.
 */
package com.melvevia.ambikamultiservicesgeneral.CommissionSlab.ui;

import androidx.appcompat.app.AppCompatActivity;

public class CommissionScreen extends AppCompatActivity {
}
