package com.drarivia.enterprisebenefits.data.dtos

import e40.JsonClass
import e40.p_2

@JsonClass(
    generateAdapter = true
)
/**
 * Both fields are required; the generated adapter throws if either is absent or null.
 */
data class ServiceModuleDTO(
    @p_2(name="eligible")val eligible: Boolean,
    @p_2(name="serviceModuleName")val serviceModuleName: String,
)
