/*
 * Models one labelled group of payment rows, where both the label and the row list must be
 * present.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Component(

        @Json(name = "label")
        val label: String,

        @Json(name = "rows")
        val rows: List<PaymentRow>
)
