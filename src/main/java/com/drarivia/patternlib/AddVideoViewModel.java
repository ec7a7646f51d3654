/*
 * Touch listener shared by three wheel scroll views that, on any touch, lets each wheel's parent
 * resume intercepting touch events and never consumes the event. The kind picks the wheel class
 * the three views are cast to: 0 for WheelView, any other value for HooplaWheelView.
 */
package com.drarivia.patternlib;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.drarivia.patternlib.hoopla.HooplaBarrelSelectorDialog;
import com.drarivia.patternlib.hoopla.HooplaWheelView;

public final class AddVideoViewModel implements View.OnTouchListener {
    public final int kind;
    public final ScrollView thirdScroll;
    public final ScrollView firstScroll;
    public final ScrollView secondScroll;

    /**
     * The views are stored in argument order, but onTouch treats all three alike, so their order
     * does not change the result.
     */
    public AddVideoViewModel(ScrollView scrollView, ScrollView scrollView2, ScrollView scrollView3, int i) {
        this.kind = i;
        this.firstScroll = scrollView;
        this.secondScroll = scrollView2;
        this.thirdScroll = scrollView3;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.kind;
        ScrollView scrollView = this.thirdScroll;
        ScrollView scrollView2 = this.secondScroll;
        ScrollView scrollView3 = this.firstScroll;
        // Passing false restores normal interception by each parent, so an enclosing container may
        // take over the gesture. Returning false leaves the event for the touched view to handle.
        // A view not of the class for its kind throws ClassCastException here.
        switch (i) {
            case 0:
                int i2 = BarrelSelectorDialog.INITIAL_INDEX;
                ((WheelView) scrollView3).getParent().requestDisallowInterceptTouchEvent(false);
                ((WheelView) scrollView2).getParent().requestDisallowInterceptTouchEvent(false);
                ((WheelView) scrollView).getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            default:
                HooplaBarrelSelectorDialog.Companion companion = HooplaBarrelSelectorDialog.Companion;
                ((HooplaWheelView) scrollView3).getParent().requestDisallowInterceptTouchEvent(false);
                ((HooplaWheelView) scrollView2).getParent().requestDisallowInterceptTouchEvent(false);
                ((HooplaWheelView) scrollView).getParent().requestDisallowInterceptTouchEvent(false);
                return false;
        }
    }
}
