/*
 * Holds a camp claim review: disclaimer messages, rates, unit counts and totals, each bound by
 * @Json to a key of the same name.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Every property is non-nullable, unlike those of the booking DTOs, and coPayUnits is the only
 * single-value field typed String rather than Int.
 */
@JsonClass(generateAdapter = true)
data class CampReviewDTO(
        @param:Json(name = "claimDisclaimerMessages")
        val claimDisclaimerMessages: List<String>,
        @param:Json(name = "coPayRate")
        val coPayRate: Int,
        @param:Json(name = "subsidizedUnits")
        val subsidizedUnits: Int,
        @param:Json(name = "unsubsidizedUnits")
        val unsubsidizedUnits: Int,
        @param:Json(name = "reimbursementTotal")
        val reimbursementTotal: Int,
        @param:Json(name = "outOfPocketTotal")
        val outOfPocketTotal: Int,
        @param:Json(name = "coPayUnits")
        val coPayUnits: String,
        @param:Json(name = "providerRate")
        val providerRate: Int,
        @param:Json(name = "paidToProviderTotal")
        val paidToProviderTotal: Int,
        @param:Json(name = "coPayTotal")
        val coPayTotal: Int,
        @param:Json(name = "unitsRequested")
        val unitsRequested: Int
)
