/*
 * Dashboard content listing OtherVerticalsJobsType entries read from the JSON key serviceTypes;
 * the list is required and non-null.
 */
package com.drarivia.dashboard.model

import com.drarivia.sdk.caremodules.OtherVerticalsJobsType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class OtherVerticalsJobsContent(
    @Json(name = "serviceTypes")
    val mServiceTypeList: List<OtherVerticalsJobsType>
) : DashboardContent()
