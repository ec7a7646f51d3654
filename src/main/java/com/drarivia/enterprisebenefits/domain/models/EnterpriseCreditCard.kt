/*
 * Describes a card as JSON, mapping each property to its key through @Json. Five keys differ from
 * their property names, so the JSON must use the key, for example billingZIP rather than
 * billingZip.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is non-null, and the expiry month and year are kept as strings.
 */
@JsonClass(generateAdapter = true)
data class EnterpriseCreditCard(
    @Json(name = "billingZIP") val billingZip: String,
    @Json(name = "expirationMonth") val expirationMonth: String,
    @Json(name = "expirationYear") val expirationYear: String,
    @Json(name = "firstNameOnCard") val firstName: String,
    @Json(name = "lastNameOnCard") val lastName: String,
    @Json(name = "firstSixDigits") val firstSixDigits: String,
    @Json(name = "lastFourDigits") val lastFourDigits: String,
    @Json(name = "payPageResponseRegistrationId") val registrationId: String,
    @Json(name = "usingVantivEprotectIframe") val useVantivProtect: Boolean,
    @Json(name = "validateCreditCard") val validateCreditCard: Boolean
)
