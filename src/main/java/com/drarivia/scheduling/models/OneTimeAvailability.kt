/*
 * Holds one availability record that Moshi reads from JSON through a generated adapter and that
 * Android can pass in a Parcel through the implementation Parcelize generates.
 */
package com.drarivia.scheduling.models

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.LocalDateTime

import kotlinx.parcelize.Parcelize

/**
 * availableEvents and availableOvernightEvents are non-null without defaults, so the generated
 * adapter rejects JSON where either is missing or null; all other properties may be absent.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class OneTimeAvailability(
    @Json(name = "toDate") val toDate: LocalDateTime?,
    @Json(name = "responseCommitmentDays") val responseCommitmentDays: String?,
    @Json(name = "availableOnShortNotice") val availableOnShortNotice: Boolean?,
    @Json(name = "fullTime") val fullTime: Boolean?,
    @Json(name = "lastUpdatedTimeStamp") val lastUpdatedTimeStamp: LocalDateTime?,
    @Json(name = "availableEvents") val availableEvents: List<AvailabilityEvent>,
    @Json(name = "availableOvernightEvents") val availableOvernightEvents: List<OvernightAvailabilityEvent>,
) : Parcelable
