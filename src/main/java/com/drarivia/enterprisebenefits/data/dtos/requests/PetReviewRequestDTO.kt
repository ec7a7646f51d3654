/*
 * Carries fifteen values that Moshi maps to and from one JSON object. Each value uses a JSON key
 * equal to its property name, and only webSite may be null.
 */
package com.drarivia.enterprisebenefits.data.dtos.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi looks up the adapter named after this class plus JsonAdapter
 * in the same package, so any renamed property or key must be changed there as well.
 */
@JsonClass(generateAdapter = true)
data class PetReviewRequestDTO(
    @Json(name = "reasonForCare")
    val reasonForCare: String,

    @Json(name = "petProfileIds")
    val petProfileIds: List<Int>,

    @Json(name = "startDate")
    val startDate: String,

    @Json(name = "endDate")
    val endDate: String,

    @Json(name = "receiptIds")
    val receiptIds: List<Int>,

    @Json(name = "providerName")
    val providerName: String,

    @Json(name = "phoneNumber")
    val phoneNumber: String,

    @Json(name = "providerState")
    val providerState: String,

    @Json(name = "providerCity")
    val providerCity: String,

    @Json(name = "providerZip")
    val providerZip: String,

    @Json(name = "webSite")
    val webSite: String?,

    @Json(name = "totalCost")
    val totalCost: String,

    @Json(name = "claimSource")
    val claimSource: String,

    @Json(name = "relationship")
    val relationship: String,

    @Json(name = "paymentType")
    val paymentType: String,
)
