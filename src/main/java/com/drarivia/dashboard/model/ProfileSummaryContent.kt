/*
 * Describes the JSON payload of a profile summary dashboard entry as five nested sections. Each
 * section is a Moshi-annotated data class whose properties map one-to-one to JSON keys.
 * ProfileSummaryContentJsonAdapter reads and writes the outer class and requires all five sections
 * to be present and non-null.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import annotations.ProviderImage

/**
 * All five sections are non-null constructor parameters, so an instance cannot exist with a
 * section missing.
 */
@JsonClass(generateAdapter = true)
data class ProfileSummaryContent(
    @Json(name = "profile")
    val profile: ProviderProfile,
    @Json(name = "rating")
    val rating: Rating,
    @Json(name = "backgroundCheck")
    val backgroundCheck: BackgroundCheck,
    @Json(name = "availability")
    val availability: Availability,
    @Json(name = "payment")
    val payment: Payment
) : DashboardContent() {
    /**
     * Every field here is non-null except imageURL. providerId is read from the JSON key id rather
     * than a key of the same name.
     */
    @JsonClass(generateAdapter = true)
    data class ProviderProfile(
        @Json(name = "id")
        val providerId: Int,
        @Json(name = "displayName")
        val displayName: String,
        @Json(name = "imageUrl")
        @ProviderImage
        val imageURL: String?,
        @Json(name = "firstName")
        val firstName: String,
        @Json(name = "lastName")
        val lastName: String,
        @Json(name = "displayModule")
        val displayModule: Boolean
    )

    @JsonClass(generateAdapter = true)
    data class Rating(
        @Json(name = "rating")
        val rating: Double,
        @Json(name = "numberOfRatings")
        val numberOfRatings: Int,
        @Json(name = "displayModule")
        val displayModule: Boolean
    )

    @JsonClass(generateAdapter = true)
    data class BackgroundCheck(
        @Json(name = "status")
        val status: String,
        @Json(name = "displayText")
        val displayText: String,
        @Json(name = "details")
        val details: String,
        @Json(name = "displayModule")
        val displayModule: Boolean
    )

    /**
     * Unlike the earlier sections, both properties are nullable and mutable. A JSON null is
     * accepted for either, and the values can be changed after parsing.
     */
    @JsonClass(generateAdapter = true)
    data class Availability(
        @Json(name = "displayModule")
        var displayModule: Boolean?,
        @Json(name = "displayText")
        var displayText: String?
    )

    /**
     * Nullable and mutable like Availability, with paymentReady as a third nullable flag next to
     * the display fields.
     */
    @JsonClass(generateAdapter = true)
    data class Payment(
        @Json(name = "displayModule")
        var displayModule: Boolean?,
        @Json(name = "displayText")
        var displayText: String?,
        @Json(name = "paymentReady")
        var paymentReady: Boolean?
    )
}
