/*
 * Request body holding bank account details for Moshi's generated adapter; paymentType defaults to
 * "EFT", so callers usually supply only the four bank fields.
 */
package com.drarivia.enterprisebenefits.data.dtos.requests

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(
    generateAdapter = true
)
data class BankRequestDTO(
    @Json(name="routingNumber")
    val routingNumber: String,
    @Json(name="accountNumber")
    val accountNumber: String,
    @Json(name="accountType")
    val accountType: String,
    @Json(name="bankName")
    val bankName: String,
    @Json(name="paymentType")
    val paymentType: String = "EFT",
)
