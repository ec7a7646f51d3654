/*
 * Progress bar that shows a step of a flow; setPosition(2, 5) sets the max to 5 and the progress
 * to 2.
 */
package com.drarivia.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class FlowPositionIndicator extends ProgressBar {

    public FlowPositionIndicator(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /** Shows the flow at step position of count. */
    public void setPosition(int position, int count) {
        // The max is set first because ProgressBar clamps progress to the current max; under an
        // old max of 3, setting position 4 first would show 3.
        setMax(count);
        setProgress(position);
    }
}
