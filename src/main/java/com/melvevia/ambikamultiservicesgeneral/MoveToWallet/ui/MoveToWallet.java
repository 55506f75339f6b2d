package com.melvevia.ambikamultiservicesgeneral.MoveToWallet.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Empty activity with a blank body, so only AppCompatActivity behaviour runs.
 */
public class MoveToWallet extends AppCompatActivity {
}
