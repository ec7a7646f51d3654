package com.drarivia.patternlib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends one dot's rise-and-fall of a MessageTypingIndicator: the dot is laid out again at rest.
 */
public final class DotAnimationListener extends AnimatorListenerAdapter {
    public final MessageTypingIndicator indicator;
    public final View dot;

    public DotAnimationListener(MessageTypingIndicator indicator, View dot) {
        this.indicator = indicator;
        this.dot = dot;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        dot.requestLayout();
    }
}
