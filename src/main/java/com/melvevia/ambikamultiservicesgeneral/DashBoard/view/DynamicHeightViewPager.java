/*
 * A ViewPager that sets its height to the summed heights of the children of a container passed in
 * through measuredCurrentView. Until a container is set, it measures like a normal ViewPager. Its
 * touch handlers call the ViewPager versions inside try blocks; if one throws, the stack trace is
 * printed and the event is reported as not handled.
 */
package com.melvevia.ambikamultiservicesgeneral.DashBoard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class DynamicHeightViewPager extends ViewPager {

    // Sizes its height to the combined height of the children of the current page's container
    private ViewGroup mContainer;

    public DynamicHeightViewPager(Context context) {
        super(context);
    }

    public DynamicHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores the container and asks for a new layout, so onMeasure runs again with the new page's
     * children.
     */
    public void measuredCurrentView(ViewGroup container) {
        mContainer = container;
        this.requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        if (mContainer == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View child = mContainer.getChildAt(i);
            if (child != null) {
                // An UNSPECIFIED height lets each child report its natural height at the pager's
                // width.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height += child.getMeasuredHeight();
            }
        }
        // EXACTLY forces the pager to the summed child height. With no children the height is 0.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean ret = false;
        // If the super call throws, ret stays false.
        try {
            ret = super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean ret = false;
        try {
            ret = super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
}
