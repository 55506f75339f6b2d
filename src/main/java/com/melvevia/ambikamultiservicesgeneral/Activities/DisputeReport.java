/*
 * An activity that adds nothing to AppCompatActivity: no layout, fields or methods.
 */
package com.melvevia.ambikamultiservicesgeneral.Activities;

import androidx.appcompat.app.AppCompatActivity;

public class DisputeReport extends AppCompatActivity {
}
