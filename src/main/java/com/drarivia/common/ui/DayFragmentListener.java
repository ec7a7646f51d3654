package com.drarivia.common.ui;

/** Hears a tap on a DayFragment's chart (the post-match menu opens the time sheet's details). */
public interface DayFragmentListener {
    void onChartAreaTapped();
}
