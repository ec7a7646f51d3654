package com.drarivia.patternlib;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the barrel dialog's scroll view (kind 0): a touch that reaches the scroll view
 * itself lets it intercept again, undoing the hold each wheel takes on touch, so the content scrolls.
 */
public final class ScrollTouchBlocker implements View.OnTouchListener {
    public final WheelView first;
    public final WheelView second;
    public final WheelView third;
    public final int kind;

    public ScrollTouchBlocker(WheelView first, WheelView second, WheelView third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        first.getParent().requestDisallowInterceptTouchEvent(false);
        second.getParent().requestDisallowInterceptTouchEvent(false);
        third.getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }
}
