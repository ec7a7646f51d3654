/*
 * Shrinks an accordion's height frame by frame from a start height by a fixed delta. On the final
 * frame it pins the height to the header's measured height, so only the header remains.
 */
package com.drarivia.patternlib;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class AccordionCollapseAnimation extends Animation {
    public final AccordionList list;
    public final int startHeight;
    public final int heightDelta;

    public AccordionCollapseAnimation(AccordionList accordlist, int value, int value2) {
        list = accordlist;
        startHeight = value;
        heightDelta = value2;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        // The end height comes from the header rather than from startHeight - heightDelta, so the
        // two values need not agree.
        if (interpolatedTime == 1.0f) {
            NavigationItem navigaView = list.header;
            list.getLayoutParams().height = navigaView.getMeasuredHeight();
        } else {
            ViewGroup.LayoutParams params = list.getLayoutParams();
            // For example, with start 400, delta 300 and time 0.5, the height is 400 - 150 = 250.
            params.height = startHeight - (int) (heightDelta * interpolatedTime);
        }
        list.requestLayout();
    }

    @Override
    public final boolean willChangeBounds() {
        // Returning true tells the framework that this animation changes the view's bounds.
        return true;
    }
}
