package com.drarivia.patternlib;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that can be told not to scroll on its own, for HTML blocks that sit inside a page's
 * scroll (attribute pages, dashboard cards): the outer scroll moves them instead.
 */
public class CareWebView extends WebView {

    private boolean scrollEnabled = true;

    public CareWebView(Context context) {
        super(context);
    }

    public CareWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
        setVerticalScrollBarEnabled(enabled);
        setHorizontalScrollBarEnabled(enabled);
        if (!enabled) {
            super.scrollTo(0, 0);
        }
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    @Override
    public void scrollTo(int x, int y) {
        if (scrollEnabled) {
            super.scrollTo(x, y);
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                   boolean isTouchEvent) {
        if (!scrollEnabled) {
            return false;
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }
}
