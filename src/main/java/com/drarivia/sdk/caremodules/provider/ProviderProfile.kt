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
) : Serializable
