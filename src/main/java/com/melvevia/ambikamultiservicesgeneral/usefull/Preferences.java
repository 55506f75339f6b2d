/*
 * Wraps one SharedPreferences file, named by ApplicationConstant and opened in the constructor.
 */
package com.melvevia.ambikamultiservicesgeneral.usefull;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvevia.ambikamultiservicesgeneral.Util.ApplicationConstant;

/**
 * The app's stored preferences.
 */
public class Preferences {
    private final SharedPreferences preferences;

    public Preferences(Context context) {
        // MODE_PRIVATE keeps the file to this app, and every instance opens the same named file.
        preferences = context.getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE);
    }
}
