/*
 * Declares an activity that overrides no lifecycle method and keeps no state.
 */
package com.melvevia.ambikamultiservicesgeneral.Activities;

import androidx.appcompat.app.AppCompatActivity;

public class UserDayBookActivity extends AppCompatActivity {
}
