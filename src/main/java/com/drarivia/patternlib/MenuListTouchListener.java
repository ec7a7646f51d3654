package com.drarivia.patternlib;

import android.view.MotionEvent;
import android.view.View;

/**
 * Marks a touch-down on the messaging bar's menu list, so the scroll it starts hides the more
 * image. The event is left to the list.
 */
public final class MenuListTouchListener implements View.OnTouchListener {
    public final MessagingBar bar;

    public MenuListTouchListener(MessagingBar bar) {
        this.bar = bar;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            bar.touched = true;
        }
        return false;
    }
}
