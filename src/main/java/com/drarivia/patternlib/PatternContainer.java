package com.drarivia.patternlib;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A layout and the views waiting to be added to it; TaskFunction kind 8 adds them in list order.
 */
public final class PatternContainer {
    public final ViewGroup mContainerLayout;
    public final List<View> pendingViews;

    public PatternContainer(ViewGroup mContainerLayout, List<View> pendingViews) {
        this.mContainerLayout = mContainerLayout;
        this.pendingViews = pendingViews;
    }
}
