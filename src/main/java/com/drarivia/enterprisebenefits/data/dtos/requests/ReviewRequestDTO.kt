/*
 * Holds the sixteen fields of a review request, and every one is required and non-null: dates,
 * times, rate and contact details are strings, while child and receipt ids are integer lists. Each
 * @Json name equals its property name, so the JSON keys match the properties exactly.
 */
package com.drarivia.enterprisebenefits.data.dtos.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi uses ReviewRequestDTOJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
public data class ReviewRequestDTO(
  @Json(name = "reasonForCare")
  public val reasonForCare: String,
  @Json(name = "endTime")
  public val endTime: String,
  @Json(name = "providerName")
  public val providerName: String,
  @Json(name = "phoneNumber")
  public val phoneNumber: String,
  @Json(name = "startTime")
  public val startTime: String,
  @Json(name = "childIds")
  public val childIds: List<Int>,
  @Json(name = "endDate")
  public val endDate: String,
  @Json(name = "receiptIds")
  public val receiptIds: List<Int>,
  @Json(name = "rate")
  public val rate: String,
  @Json(name = "type")
  public val type: String,
  @Json(name = "startDate")
  public val startDate: String,
  @Json(name = "claimSource")
  public val claimSource: String,
  @Json(name = "relationship")
  public val relationship: String,
  @Json(name = "primaryPhoneNumber")
  public val primaryPhoneNumber: String,
  @Json(name = "paymentType")
  public val paymentType: String,
  @Json(name = "zip")
  public val zip: String,
)
