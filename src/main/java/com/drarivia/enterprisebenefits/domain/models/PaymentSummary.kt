/*
 * Maps payment summary JSON whose keys ccHoldNotes and noUnitsRequested differ from the property
 * names ccNotes and bucUnitsRequested.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PaymentSummary(
  @Json(name = "ccHoldNotes")
  public val ccNotes: String,
  @Json(name = "components")
  public val components: ComponentWrapper,
  @Json(name = "total")
  public val total: String,
  @Json(name = "noUnitsRequested")
  public val bucUnitsRequested: Int,
)
