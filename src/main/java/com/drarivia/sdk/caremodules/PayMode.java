package com.drarivia.sdk.caremodules;

/** How a job schedule pays the caregiver: by the hour or a fixed salary; NONE before it is chosen. */
public enum PayMode {
    NONE,
    HOURLY,
    SALARY
}
