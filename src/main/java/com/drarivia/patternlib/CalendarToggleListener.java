package com.drarivia.patternlib;

/**
 * Told when a CareCalendarOverlayView has finished hiding.
 */
public interface CalendarToggleListener {
    void onCalendarHidden(CareCalendarOverlayView view);
}
