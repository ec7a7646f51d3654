/*
 * Holds the personal and address details for a debit card as JSON, read and written by a generated
 * Moshi adapter.
 */
package com.drarivia.payments.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddDebitCardBody(
    @Json(name = "nameOnCard") val nameOnCard: String?,
    @Json(name = "addressLine1") val addressLine1: String,
    @Json(name = "addressLine2") val addressLine2: String?,
    @Json(name = "city") val city: String?,
    @Json(name = "state") val state: String?,
    @Json(name = "zip") val zip: String?,
    @Json(name = "dateOfBirth") val dateOfBirth: String?,
    @Json(name = "lastFourSSN") val lastFourSSN: String?,
    @Json(name = "stripeToken") val stripeToken: String?,
)
