package com.drarivia.sdk.caremodules;

/**
 * Where the schedule and time-tracking flows were entered from.
 */
public enum EntryPoint {
    NONE,
    MHP,
    ON_THE_JOB,
    POST_MATCH,
    PROVIDER_PROFILE,
    TIME_TRACKING,
    WELCOME_SCREEN
}
