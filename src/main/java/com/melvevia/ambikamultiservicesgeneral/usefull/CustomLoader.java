/*
 * A dialog whose whole content is a ProgressBar built in code, styled by the theme the caller
 * passes.
 */
package com.melvevia.ambikamultiservicesgeneral.usefull;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Full-screen progress spinner shown while a request runs.
 */
public class CustomLoader extends Dialog {

    public CustomLoader(Context context, int themeResId) {
        super(context, themeResId);
        // The spinner is created in code with the same context, so no layout file is needed.
        setContentView(new ProgressBar(context));
    }
}
