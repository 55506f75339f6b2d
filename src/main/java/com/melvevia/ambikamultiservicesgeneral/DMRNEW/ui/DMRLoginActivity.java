/*
 * An empty activity that only inherits what AppCompatActivity already does.
 */
package com.melvevia.ambikamultiservicesgeneral.DMRNEW.ui;

import androidx.appcompat.app.AppCompatActivity;

public class DMRLoginActivity extends AppCompatActivity {
}
