/*
 * JSON wrapper whose single disclaimer object is required, so a missing one fails Moshi parsing.
 */
package com.drarivia.payments.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UbgcSummary(

    @Json(name = "disclaimer")
    val disclaimer: UbgcDisclaimer
)
