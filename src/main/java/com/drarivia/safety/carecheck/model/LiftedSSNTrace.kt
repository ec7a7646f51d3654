/*
 * Moshi-mapped holder for one required trace status string.
 */
package com.drarivia.safety.carecheck.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiftedSSNTrace (

    @Json(name = "ssnTraceStatus")
    val ssnTraceStatus: String

)
