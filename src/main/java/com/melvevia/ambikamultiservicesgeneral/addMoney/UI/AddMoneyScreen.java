/*
 * An activity with no code of its own; all its behavior comes from AppCompatActivity.
 */
package com.melvevia.ambikamultiservicesgeneral.addMoney.UI;

import androidx.appcompat.app.AppCompatActivity;

public class AddMoneyScreen extends AppCompatActivity {
}
