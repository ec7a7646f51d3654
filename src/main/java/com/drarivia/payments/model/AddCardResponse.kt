/*
 * A generated Moshi adapter reads an account id and the card's last four digits; either may be
 * null.
 */
package com.drarivia.payments.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddCardResponse(
    @Json(name = "accountId") val accountId: String?,
    @Json(name = "lastFourDigitsOfCard") val lastFourDigitsOfCard: String?
)
