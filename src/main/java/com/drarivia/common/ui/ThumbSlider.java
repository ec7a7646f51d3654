package com.drarivia.common.ui;

/** One bar of a DayFragment's chart: the day it stands for, and when the work on it ended and started. */
public final class ThumbSlider {
    public final String day;
    public final String end;
    public final String start;

    public ThumbSlider(String day, String end, String start) {
        this.day = day;
        this.end = end;
        this.start = start;
    }
}
