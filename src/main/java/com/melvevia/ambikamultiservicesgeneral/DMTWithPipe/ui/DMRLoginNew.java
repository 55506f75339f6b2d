/*
 * Empty screen class with no code beyond the AppCompatActivity it extends.
 */
package com.melvevia.ambikamultiservicesgeneral.DMTWithPipe.ui;

import androidx.appcompat.app.AppCompatActivity;

public class DMRLoginNew extends AppCompatActivity {
}
