package com.drarivia.safety.carecheck.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Defaults let a payload with missing fields still build an instance; counts start at zero.
 */
data class FailureInfo(
    @b_2("failedAttempts")
    var failedAttempts: Int = 0,
    @b_2("failedAttemptsRemaining")
    var failedAttemptsRemaining: Int = 0,
    @b_2("message")
    var message: String? = "",
    @b_2("nextStep")
    var nextStep: String = ""
)
