package com.drarivia.safety.carecheck.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Defaults give an empty trace with zeroed failureInfo and triggerEbureau false when fields are
 * absent.
 */
data class SSNTrace(
        @b_2("ssnTraceExecutionId")
        var ssnTraceExecutionId: Int= 0,
    @b_2("failureInfo")
        var failureInfo: FailureInfo = FailureInfo(),
    @b_2("overallResult")
        var overallResult: String = "",
    @b_2("triggerEbureau")
        var triggerEbureau: Boolean = false
)
