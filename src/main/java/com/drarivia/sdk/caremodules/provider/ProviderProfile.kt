package com.drarivia.sdk.caremodules.provider

import java.io.Serializable

/**
 * A provider's profile as the review screens pass it on: the name and photo shown above the provider's reply, the
 * provider and care type the reviews are for, and the reviews with the care types a review may still be written for.
 */
class ProviderProfile(
    var mDisplayName: String = "",
    var mPhotoUrl: String? = null,
    var providerId: Int = 0,
    var serviceType: ServiceType = ServiceType.UNKNOWN,
    var reviewsData: ReviewsData? = null
) : Serializable {
    /** The provider's id, name and photo as the review form reads them. */
    val id: Long get() = providerId.toLong()
    val name: String get() = mDisplayName
    val photoUrl: String? get() = mPhotoUrl

    /** The care types (their labels) a review may be written for. */
    val services: List<String>
        get() = reviewsData?.serviceTypeVisibility.orEmpty().filterValues { it }.keys.map { it.value }

    /** The caregiver's main kind of care, as the dashboard's job search reads it. */
    val primaryService: ServiceType get() = serviceType
}
