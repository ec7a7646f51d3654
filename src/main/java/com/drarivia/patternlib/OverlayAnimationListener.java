package com.drarivia.patternlib;

import android.view.View;
import android.view.animation.Animation;

/**
 * Animation listener by kind. Kind 1: a CareCalendarOverlayView's slide-up; at its end the
 * overlay is gone and its toggle listener is told.
 */
public final class OverlayAnimationListener implements Animation.AnimationListener {
    public final CareCalendarOverlayView view;
    public final int kind;

    public OverlayAnimationListener(CareCalendarOverlayView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (kind == 1) {
            view.setVisibility(View.GONE);
            if (view.toggleListener != null) {
                view.toggleListener.onCalendarHidden(view);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
