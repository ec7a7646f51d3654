package com.drarivia.sdk.caremodules;

/** Where the schedule setup after a match stands: the start date, then the weekly schedule, then done. */
public enum OnboardingStep {
    START_DATE,
    SCHEDULE,
    DONE
}
