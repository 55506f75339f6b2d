package com.melvevia.ambikamultiservicesgeneral.PSA.UI;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity with no body, relying wholly on AppCompatActivity defaults.
 */
public class PanApplicationActivity extends AppCompatActivity {
}
