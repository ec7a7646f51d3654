/*
 * Parcelable gating flags read from JSON. The key isCurrentlyFreeGated fills currentlyFreeGated,
 * and each absent Boolean defaults to false.
 */
package com.drarivia.data.member.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class FreeGated(
    @Json(name = "isCurrentlyFreeGated")
    val currentlyFreeGated: Boolean = false,
    val hasAcceptanceDisclosure: Boolean = false,
    val hasValidBackgroundCheck: Boolean = false,
    val enrollmentEntry: String? = null
) : Parcelable
