package com.drarivia.sdk.caremodules

/** Where a time sheet stands: NONE before one exists, then NEW, SUBMITTED, APPROVED and PAID. */
enum class TimeSheetStatus {
    NONE,
    NEW,
    SUBMITTED,
    APPROVED,
    PAID
}
