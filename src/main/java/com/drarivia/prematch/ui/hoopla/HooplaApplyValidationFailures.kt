package com.drarivia.prematch.ui.hoopla

/** Why the caregiver's apply on the Hoopla job view can't go on; INITIAL_STATE is the job shown, not applied yet. */
enum class HooplaApplyValidationFailures {
    INITIAL_STATE,
    JOB_CLOSED,
    ALREADY_APPLIED,
    REQUEST_FAILED,
}
