/*
 * Holds optional benefits and an optional member care phone, where the JSON key
 * "memberCarePhoneNumber" maps to the property memberCarePhone.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BucEmployer(
    @Json(name = "benefits")
    val benefits: BucBenefits?,
    @Json(name = "memberCarePhoneNumber")
    val memberCarePhone: String?
)
