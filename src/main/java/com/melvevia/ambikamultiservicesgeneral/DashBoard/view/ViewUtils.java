/*
 * Converts between dp and pixels using the display density. Both methods add 0.5f and return a
 * float without truncating it.
 */
package com.melvevia.ambikamultiservicesgeneral.DashBoard.view;

import android.content.Context;

public class ViewUtils {

    /**
     * Convert dp to pixel
     */
    public static float dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: with density 2 and dp 10, the result is 20.5.
        return (dp * scale + 0.5f);
    }

    /**
     * Convert pixel to dp
     */
    public static float px2dp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: with density 2 and px 30, the result is 15.5.
        return ((px / scale) + 0.5f);
    }

}
