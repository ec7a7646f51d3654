/*
 * A ViewPager whose paging by touch can be switched off at run time: when swipeEnabled is false,
 * both touch callbacks return false without reaching the ViewPager, so drags neither intercept
 * child touches nor turn pages.
 */
package com.drarivia.sdk.careui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CareViewPager extends ViewPager{

    /**
     * True unless swipeAllowed(false) turned swiping off.
     */
    public boolean swipeEnabled;

    public CareViewPager(Context context, AttributeSet attributeSet)
    {
        super(context,attributeSet);
        this.swipeEnabled = true;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // The short-circuit skips super entirely while swiping is disabled.
        return this.swipeEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return this.swipeEnabled && super.onTouchEvent(event);
    }

    /** Turns page swiping on or off. */
    public void swipeAllowed(boolean allowed) {
        this.swipeEnabled = allowed;
    }
}
