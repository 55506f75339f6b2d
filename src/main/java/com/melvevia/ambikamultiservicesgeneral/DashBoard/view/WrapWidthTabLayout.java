/*
 * A TabLayout that picks its tab mode after the normal measure pass. When the tabs' total measured
 * width is greater than the layout's own measured width, it becomes scrollable. Otherwise it
 * becomes fixed, and each tab's layout width is set to the width just measured for it. The widths
 * array holds those per-tab widths from the latest measure. Any exception during this step is
 * printed and ignored, which keeps the super measurement.
 */
package com.melvevia.ambikamultiservicesgeneral.DashBoard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

public class WrapWidthTabLayout extends TabLayout {

   /**
    * Indexed like the tab strip's children; it is reallocated on every measure that has tabs.
    */
   int[] widths;

    public WrapWidthTabLayout(Context context) {
        super(context);
    }

    public WrapWidthTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapWidthTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //Call the logic of super first
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    try {
        // With no tabs there is nothing to size, so the super measurement stands.
        if (getTabCount() == 0) {
            return;
        }
        // Treats the first child as the container that holds one view per tab.
        ViewGroup slidingTabStrip = (ViewGroup) getChildAt(0);
        if (slidingTabStrip != null) {
            widths = new int[slidingTabStrip.getChildCount()];

            int sum = 0;
            for (int i = 0; i < slidingTabStrip.getChildCount(); i++) {

                int measuredWidth = slidingTabStrip.getChildAt(i).getMeasuredWidth();
                sum += measuredWidth;

                widths[i] = measuredWidth;

            }

            // Example: tab widths of 120, 150 and 200 sum to 470. Against a width of 400 this
            // gives scrollable mode; against 500 it gives fixed mode.
            setTabMode(sum > getMeasuredWidth() ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
            if (getTabMode() == MODE_FIXED) {
                for (int i = 0; i < slidingTabStrip.getChildCount(); i++) {

                    // Sets each tab's layout width to the width measured before the mode change,
                    // so the tabs keep those widths in fixed mode.
                    slidingTabStrip.getChildAt(i).getLayoutParams().width = widths[i];

                }
            }
        }
    }
    catch (Exception ex)
    {
        ex.printStackTrace();
    }
    }
}
