/*
 * Declares an empty AppCompatActivity subclass, so it shows no layout of its own.
 */
package com.melvevia.ambikamultiservicesgeneral.Activities;

import androidx.appcompat.app.AppCompatActivity;

public class ProfileActivity extends AppCompatActivity {
}
