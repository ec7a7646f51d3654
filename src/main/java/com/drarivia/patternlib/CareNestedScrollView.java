package com.drarivia.patternlib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The pattern library's vertical scroll container for long forms; it scrolls as a NestedScrollView.
 */
public class CareNestedScrollView extends NestedScrollView {
    public CareNestedScrollView(Context context) {
        super(context);
    }

    public CareNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
