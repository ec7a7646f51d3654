package com.drarivia.common.ui;

import android.view.View;

import com.drarivia.matching.ui.quizlet.view.QuizCategorySwitcher;

/**
 * A tap on a drop-down's indicator, by kind. Kind 3: the quiz's category switcher opens below the bar, or slides
 * away when it is open. Kind 5: the time sheet details' title opens its calendar overlay (the indicator here), its
 * arrow turned up until the overlay callback hears it hide, or hides it when it is open.
 */
public final class DropDownClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final View indicator;
    public final Object target;

    public DropDownClickListener(int kind, Object owner, View indicator, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.indicator = indicator;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            QuizCategorySwitcher switcher = (QuizCategorySwitcher) target;
            if (switcher.isShown()) {
                switcher.hideWithAnimation(null);
            } else {
                switcher.setVisibility(View.VISIBLE);
            }
        } else if (kind == 5) {
            com.drarivia.patternlib.CareCalendarOverlayView calendar = (com.drarivia.patternlib.CareCalendarOverlayView) indicator;
            listeners.OverlayCallback callback = (listeners.OverlayCallback) target;
            if (calendar.isShown()) {
                calendar.animateHide();
            } else {
                calendar.setToggleListener(callback);
                calendar.setVisibility(View.VISIBLE);
                callback.arrow.setRotation(180);
            }
        }
    }
}
