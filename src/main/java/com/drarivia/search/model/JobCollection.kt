package com.drarivia.search.model

import com.drarivia.sdk.caremodules.JobInfo as Job
import com.squareup.moshi.Json as JsonName

/**
 * Fields marked OptionalField may be absent from the response; absent lists and objects come
 * through as null.
 */
data class JobCollection(
    @JsonName(name = "jobsCount") val mJobsCount: Int,
    @field:OptionalField @JsonName(name = "companyJobCount") val mCompanyJobCount: Int,
    @field:OptionalField @JsonName(name = "onDemandBUC") val mOnDemandBUC: OnDemandBUC?,
    @field:OptionalField @JsonName(name = "JobsList") val mJobList: List<Job>?
)
