package com.drarivia.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A ProgressBar used for the flow position, with XML attributes only.
 */
public class FlowPositionIndicator extends ProgressBar {

    public FlowPositionIndicator(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
