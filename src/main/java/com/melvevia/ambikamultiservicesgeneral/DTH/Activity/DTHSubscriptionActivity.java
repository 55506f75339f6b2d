/*
 * Declares an activity with no members, so AppCompatActivity's defaults apply unchanged.
 */
package com.melvevia.ambikamultiservicesgeneral.DTH.Activity;

import androidx.appcompat.app.AppCompatActivity;

public class DTHSubscriptionActivity extends AppCompatActivity {
}
