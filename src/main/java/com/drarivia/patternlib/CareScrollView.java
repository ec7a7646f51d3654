/*
 * A ScrollView that, on each scroll change, passes its focused child and the listener's fragment
 * to AttributePageFragment's keypad-hiding helper, but only when the listener is a
 * ResolutionCompleteListener.
 */
package com.drarivia.patternlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import app.attribute2.AttributePageFragment;
import app.attribute2.ResolutionCompleteListener;

public class CareScrollView extends ScrollView {

    public CareScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(SelectionCallback scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public SelectionCallback scrollViewListener;

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass handling runs first. Other listener types are stored but never called
        // from here.
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollViewListener instanceof ResolutionCompleteListener) {
            // Only an attribute page's listener names the fragment whose keypad is hidden.
            AttributePageFragment fragment = ((ResolutionCompleteListener) scrollViewListener).fragment;
            AttributePageFragment.Companion.hideKeypadOnScroll(getFocusedChild(), fragment);
        }
    }
}
