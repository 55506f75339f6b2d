/*
 * Declares an activity subclass that overrides nothing and adds no state.
 */
package com.melvevia.ambikamultiservicesgeneral.Activities;

import androidx.appcompat.app.AppCompatActivity;

public class FundReqReport extends AppCompatActivity {
}
