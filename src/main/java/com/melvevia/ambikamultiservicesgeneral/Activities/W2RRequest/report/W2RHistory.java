/*
 * Declares an empty activity; AppCompatActivity's inherited behavior is all it has.
 */
package com.melvevia.ambikamultiservicesgeneral.Activities.W2RRequest.report;

import androidx.appcompat.app.AppCompatActivity;

public class W2RHistory extends AppCompatActivity {
}
