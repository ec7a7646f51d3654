/*
 * Moshi maps each JSON key to a field. jobsCount is a plain field, while the other three carry
 * OptionalField, and all but companyJobCount are nullable.
 */
package com.drarivia.search.model

import com.drarivia.sdk.caremodules.JobInfo as Job
import com.squareup.moshi.Json

data class JobCollection(
    @Json(name = "jobsCount") val mJobsCount: Int,
    @field:OptionalField @Json(name = "companyJobCount") val mCompanyJobCount: Int,
    @field:OptionalField @Json(name = "onDemandBUC") val mOnDemandBUC: OnDemandBUC?,
    @field:OptionalField @Json(name = "JobsList") val mJobList: List<Job>?
)
