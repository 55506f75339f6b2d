/*
 * An activity shell with no overrides, so it behaves exactly like AppCompatActivity.
 */
package com.melvevia.ambikamultiservicesgeneral.FingPayAEPS;

import androidx.appcompat.app.AppCompatActivity;

public class FingPayAEPSDashBoardActivity extends AppCompatActivity {
}
