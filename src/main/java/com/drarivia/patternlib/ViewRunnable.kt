package com.drarivia.patternlib

/** A CareCalendarView's hint: kind 0 shows it over the days and fades it in, kind 1 fades it out. */
class ViewRunnable(private val view: CareCalendarView, private val kind: Int) : Runnable {
    override fun run() {
        val hint = view.hintView
        if (kind == 0) {
            if (hint.parent == null) view.parentView.addView(hint)
            hint.animate().alpha(1.0f).setDuration(300).start()
        } else {
            hint.animate().alpha(0.0f).setDuration(300).start()
        }
    }
}
