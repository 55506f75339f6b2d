/*
 * Declares an activity with no members, which inherits everything from AppCompatActivity.
 */
package com.melvevia.ambikamultiservicesgeneral.Activities;

import androidx.appcompat.app.AppCompatActivity;

public class RechargeHistory extends AppCompatActivity {
}
