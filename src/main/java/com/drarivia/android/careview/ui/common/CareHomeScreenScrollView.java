/*
 * A ScrollView that stops intercepting a touch gesture once its summed horizontal travel exceeds
 * its vertical travel, which leaves the gesture to its children, and that reports each scroll
 * change to an optional listener.
 */
package com.drarivia.android.careview.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CareHomeScreenScrollView extends ScrollView {

    public CareHomeScrollViewListener mScrollListener;
    /**
     * Summed absolute travel on each axis since the last ACTION_DOWN, so x moves of +5 then -5 add
     * 10.
     */
    public float yDistance;
    public float xDistance;
    public float lastX;
    public float lastY;

    public CareHomeScreenScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        Log.v("CareHomeScreenScrollView ", " touch event = " + event.toString());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture resets the totals, so earlier gestures never affect the
                // comparison.
                yDistance = xDistance = 0f;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = event.getX();
                final float curY = event.getY();
                xDistance += Math.abs(curX - lastX);
                yDistance += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                // mostly horizontal movement: leave the event to the children
                if (xDistance > yDistance) {
                    return false;
                }
        }

        // Down events, mostly vertical moves and all other actions use ScrollView's own
        // interception decision.
        return super.onInterceptTouchEvent(event);
    }


    @Override
    public void onScrollChanged(int scrollx, int scrolly, int oldx, int oldy) {
        super.onScrollChanged(scrollx, scrolly, oldx, oldy);

        // Runs after the superclass has handled the change; nothing is reported until
        // setScrollViewListener supplies a listener.
        if (mScrollListener != null) {
            mScrollListener.onScrollChanged(this, scrollx, scrolly, oldx, oldy);
        }
    }

    public void setScrollViewListener(CareHomeScrollViewListener scrollViewListener){
        this.mScrollListener = scrollViewListener;
    }

    public static interface CareHomeScrollViewListener {
        void onScrollChanged(CareHomeScreenScrollView scrollView, int x, int y, int  oldx, int oldy);
    }
}
