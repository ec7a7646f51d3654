package com.drarivia.sdk.caremodules

/** The state of a post-match step (the onboarding quizlet, the schedule setup). */
enum class PostMatchStatus {
    NOT_AVAILABLE,
    COMPLETED
}
