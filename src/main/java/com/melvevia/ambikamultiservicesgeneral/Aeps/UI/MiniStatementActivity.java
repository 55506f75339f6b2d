/*
 * Declares an empty activity; nothing here changes what AppCompatActivity does.
 */
package com.melvevia.ambikamultiservicesgeneral.Aeps.UI;

import androidx.appcompat.app.AppCompatActivity;

public class MiniStatementActivity extends AppCompatActivity {
}
