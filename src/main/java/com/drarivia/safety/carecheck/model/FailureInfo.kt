/*
 * Holds Gson-mapped counts of failed and remaining attempts, plus a message and next step, all
 * defaulting to zero or empty.
 */
package com.drarivia.safety.carecheck.model

import com.google.gson.annotations.SerializedName

data class FailureInfo(
    @SerializedName("failedAttempts")
    var failedAttempts: Int = 0,
    @SerializedName("failedAttemptsRemaining")
    var failedAttemptsRemaining: Int = 0,
    @SerializedName("message")
    var message: String? = "",
    @SerializedName("nextStep")
    var nextStep: String = ""
)
