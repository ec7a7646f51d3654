/*
 * Holds a card's type and last four digits, both required strings in JSON.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BucCreditCard(
    @Json(name = "cardType")
    val cardType: String,
    @Json(name = "lastFour")
    val lastFour: String
)
