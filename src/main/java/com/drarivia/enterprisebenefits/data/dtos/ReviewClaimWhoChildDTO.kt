/*
 * Describes a child entry in a claim review with a selected flag; every field is required and
 * non-null except gender, which may be null.
 */
package com.drarivia.enterprisebenefits.data.dtos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewClaimWhoChildDTO(
  @Json(name = "firstName")
  val firstName: String,
  @Json(name = "selected")
  val selected: Boolean,
  @Json(name = "lastName")
  val lastName: String,@Json(name = "dob")
 val dob: String,
  @Json(name = "id")
  val id: String,
  @Json(name = "displayName")
  val displayName: String,
    @Json(name = "gender")
    val gender: String?,
)
