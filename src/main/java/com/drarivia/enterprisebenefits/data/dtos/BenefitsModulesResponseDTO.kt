/*
 * Wraps the required serviceModules list, whose adapter Moshi codegen generates because
 * generateAdapter is true.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BenefitsModulesResponseDTO(
    @Json(name = "serviceModules") val serviceModules: List<ServiceModuleDTO>
)
