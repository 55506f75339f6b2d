/*
 * Empty activity that defines no layout, fields or callbacks.
 */
package com.melvevia.ambikamultiservicesgeneral.FosActivities.ui;

import androidx.appcompat.app.AppCompatActivity;

public class FosUserList extends AppCompatActivity {
}
