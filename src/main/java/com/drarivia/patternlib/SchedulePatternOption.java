/*
 * Schedule pattern option kinds; NONE is SchedulePattern's default.
 */
package com.drarivia.patternlib;

public enum SchedulePatternOption {
    NONE,
    NAVIGATION,
    MULTIPLE_TIME_SLOTS,
    SINGLE_TIME_SLOT,
    APPLY_TO_ALL_DAYS,
    FOOTER_CHECKBOX;
}
