/*
 * Holds one label and value pair, read and written as JSON under the keys label and value.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PaymentRow(
  @Json(name = "label")
  public val label: String,
  @Json(name = "value")
  public val value: String,
)
