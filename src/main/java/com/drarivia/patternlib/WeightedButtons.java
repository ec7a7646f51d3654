package com.drarivia.patternlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of call-to-action buttons that share its width by their layout weights; the layout that
 * holds it declares the buttons as its children, the primary one first.
 */
public class WeightedButtons extends LinearLayout {

    public WeightedButtons(Context context) {
        super(context);
    }

    public WeightedButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
