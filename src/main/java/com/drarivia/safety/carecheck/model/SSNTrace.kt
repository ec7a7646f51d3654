/*
 * Gson-mapped trace outcome: an execution id, nested failure details, an overall result string and
 * a flag, each with an empty default.
 */
package com.drarivia.safety.carecheck.model

import com.google.gson.annotations.SerializedName

data class SSNTrace(
        @SerializedName("ssnTraceExecutionId")
        var ssnTraceExecutionId: Int= 0,
    @SerializedName("failureInfo")
        var failureInfo: FailureInfo = FailureInfo(),
    @SerializedName("overallResult")
        var overallResult: String = "",
    @SerializedName("triggerEbureau")
        var triggerEbureau: Boolean = false
)
