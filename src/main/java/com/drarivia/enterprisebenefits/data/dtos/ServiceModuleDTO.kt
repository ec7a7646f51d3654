/*
 * Eligibility flag paired with a service module name, both required when parsed from JSON by
 * Moshi.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(
    generateAdapter = true
)
data class ServiceModuleDTO(
    @Json(name="eligible")val eligible: Boolean,
    @Json(name="serviceModuleName")val serviceModuleName: String,
)
