package com.drarivia.patternlib;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Moves one dot of a MessageTypingIndicator up or down: the animated value is the dot's bottom margin.
 */
public final class DotRiseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MessageTypingIndicator indicator;
    public final LinearLayout.LayoutParams layoutParams;
    public final View dot;

    public DotRiseUpdateListener(MessageTypingIndicator indicator, LinearLayout.LayoutParams layoutParams, View dot) {
        this.indicator = indicator;
        this.layoutParams = layoutParams;
        this.dot = dot;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        layoutParams.bottomMargin = (Integer) valueAnimator.getAnimatedValue();
        dot.setLayoutParams(layoutParams);
    }
}
