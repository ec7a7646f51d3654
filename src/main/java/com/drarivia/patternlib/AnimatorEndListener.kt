package com.drarivia.patternlib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** A CareCalendarView header blink's end: kind 0 updates the selected weekday, kind 1 the start label. */
class AnimatorEndListener(private val view: CareCalendarView, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (kind == 0) view.updateTodayHeader() else view.updateStartLabel()
    }
}
