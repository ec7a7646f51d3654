/*
 * A ProgressBar that shows how far the user has gone through a sequence of steps, as a percentage.
 */
package com.drarivia.android.careview.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class FlowPositionIndicator extends ProgressBar {

    public static final int MAX = 100;

    public FlowPositionIndicator(Context context) {
        super(context);
    }

    public FlowPositionIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowPositionIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Integer division rounds down, so position 2 of 3 gives 200/3 = 66; a count of zero or less
     * leaves the progress unchanged.
     */
    public void setFlowPosition(int currentPosition, int count) {
        if (count > 0) {
            this.setProgress((MAX * currentPosition) / count);
        }
    }

}
