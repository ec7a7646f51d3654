package com.drarivia.sdk.caremodules;

/** The place the schedule and payment flow was opened from; NONE when it was not given. */
public enum EntryPoint {
    NONE,
    MHP,
    ON_THE_JOB,
    POST_MATCH,
    TIME_TRACKING,
    WELCOME_SCREEN
}
