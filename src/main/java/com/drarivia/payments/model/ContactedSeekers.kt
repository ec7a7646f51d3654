/*
 * Seeker list and count read by Moshi, where either may be missing, with a conversion to
 * ContactDetails.
 */
package com.drarivia.payments.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactedSeekers(
    @Json(name = "seekersList") val seekersList: List<SeekerContact>?,
    @Json(name = "seekerCount") val seekerCount: Int?
) {
    override fun toString(): String {
        return "ContactedSeekers(seekersList=$seekersList, seekerCount=$seekerCount)"
    }
}

/**
 * A null list becomes empty and a null count becomes 0; the count is copied as is, not recomputed
 * from the list.
 */
fun ContactedSeekers.toContactDetails() =
    ContactDetails(
        this.seekersList ?: emptyList(),
        this.seekerCount ?: 0
    )
