package com.drarivia.sdk.caremodules

import com.drarivia.sdk.caremodules.provider.ServiceType
import java.io.Serializable
import java.util.Date

/**
 * One review as the review screens show it and hand on in their intents (under "Review"): the reviewer, the rating
 * and text, the provider's response and how many found it helpful.
 */
class ReviewData(
    val id: Long = 0L,
    var mDisplayName: String? = null,
    var mPhotoUrl: String? = null,
    var mRating: Int = 0,
    var mDate: Date? = null,
    var mDetails: String? = null,
    var mReviewText: String? = null,
    var mMarkedHelpful: Boolean = false,
    var mHelpfulCount: Int = 0,
    var mResponse: String? = null,
    var mServiceTypesList: List<ServiceType> = emptyList(),
) : Serializable
