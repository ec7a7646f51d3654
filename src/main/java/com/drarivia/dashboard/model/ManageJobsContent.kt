/*
 * Dashboard content carrying one required member id, read from the JSON key otherMemberId.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ManageJobsContent(
    @Json(name = "otherMemberId")
    val mOtherMemberId: Long
) : DashboardContent()
