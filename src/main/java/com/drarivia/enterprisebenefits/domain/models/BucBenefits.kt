/*
 * Holds the optional in-home senior care entry, mapped from JSON key "inHomeSeniorCare" onto the
 * property adultCare.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BucBenefits(
    @Json(name = "inHomeSeniorCare")
    val adultCare: AdultBucPhone?
)
