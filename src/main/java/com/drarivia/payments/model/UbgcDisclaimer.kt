/*
 * Disclaimer texts parsed by a generated Moshi adapter.
 */
package com.drarivia.payments.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both disclaimers must be present and non-null in the JSON or parsing fails; checkBoxRequired may
 * be absent and is a String.
 */
@Keep
@JsonClass(generateAdapter = true)
data class UbgcDisclaimer(

    @Json(name = "additionalDisclaimer")
    val additionalDisclaimer: String,

    @Json(name = "subscriptionDisclaimer")
    val subscriptionDisclaimer: String,

    @Json(name = "checkBoxRequired")
    val checkBoxRequired: String?
)
