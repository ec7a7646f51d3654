/*
 * Describes one business model option: a list of EnumValueType verticals, empty when absent, and a
 * flag read from the JSON key "jobTriage", false when absent.
 */
package com.drarivia.data.member.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.services.EnumValueType

@JsonClass(generateAdapter = true)
@Parcelize
class BusinessModelObject(
    val verticals: List<EnumValueType> = emptyList(),
    @Json(name = "jobTriage")
    val isJobTriageEnabled: Boolean = false,
    @Json(name = "")
    val availableCredits: String? = null
): Parcelable
