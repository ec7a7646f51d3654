/*
 * Models dashboard content made of a label, a list of job entries and an optional search. Each
 * field maps to a JSON key through @Json, and the class extends DashboardContent.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nq.NestedModel

@JsonClass(generateAdapter = true)
data class ProviderJobViewContent(
    @Json(name = "label") val label: String,
    @field:NestedModel @Json(name = "jobs") val jobs: List<JobData>,
    @field:NestedModel @Json(name = "search") val search: Search?
) : DashboardContent() {

    @JsonClass(generateAdapter = true)
    data class JobData(
        @Json(name = "jobId") val jobId: Long,
        @Json(name = "seekerId") val seekerId: String,
        @Json(name = "jobTitle") val jobTitle: String,
        @Json(name = "location") val location: String?,
        @Json(name = "displayText") val displayText: String?,
        @Json(name = "distance") val distance: Int,
        @Json(name = "details") val details: String?,
        @Json(name = "whenCreated") val whenCreated: Long,
        @Json(name = "seekerCustomName") val seekerName: String,
	    var isJobMatch: Boolean = false
    )

    @JsonClass(generateAdapter = true)
    data class Search(
        @Json(name = "serviceId") val serviceId: String,
        @Json(name = "zipCode") val zipCode: String,
        @Json(name = "milesFromZipCode") val milesFromZipCode: Int,
        @Json(name = "tab") val tab: String?
    )
}
