/*
 * Dashboard content listing PostAJobType entries under the JSON key serviceTypes, marked with
 * ListField and required to be non-null.
 */
package com.drarivia.dashboard.model

import annotations.ListField
import com.drarivia.sdk.caremodules.PostAJobType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PostAJobContent(
    @Json(name = "serviceTypes")
    @field:ListField
    val mServiceTypeList: List<PostAJobType>
) : DashboardContent()
