package com.drarivia.sdk.caremodules

import com.drarivia.sdk.caremodules.provider.ServiceType
import com.bumptech.glide.DateFormats
import java.io.Serializable
import java.util.Date
import org.json.JSONObject

/**
 * One review as the review screens show it and hand on in their intents (under "Review"): the reviewer, the rating
 * and text, the provider's response and how many found it helpful.
 */
class ReviewData(
    var id: Long = 0L,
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
) : Serializable {
    /** The reviewer's photo and name, the review's date, text (its comment) and the care types it is for, as the
     * profile's recommendations card reads them. */
    val pictureUrl: String get() = mPhotoUrl.orEmpty()
    val displayName: String? get() = mDisplayName
    val date: Date? get() = mDate
    val reviewText: String? get() = mDetails
    val serviceTypes: List<ServiceType> get() = mServiceTypesList

    companion object {
        /** One review of a profile's reviewsList, in the server's review form. */
        @JvmStatic
        fun fromJson(json: JSONObject): ReviewData {
            val ids = json.optJSONArray("serviceIds")
            return ReviewData(
                id = json.optLong("reviewId"),
                mDisplayName = json.optString("displayName"),
                mPhotoUrl = json.optString("imageURL"),
                mRating = json.optInt("rating"),
                mDate = DateFormats.parseDate(json.optString("postDate")),
                mDetails = json.optString("comment"),
                mMarkedHelpful = json.optBoolean("wasHelpfulToMe"),
                mHelpfulCount = json.optInt("isHelpfulToSeekerCount"),
                mResponse = json.optString("response"),
                mServiceTypesList = (0 until (ids?.length() ?: 0)).map { ServiceType.fromId(ids!!.optString(it)) },
            )
        }
    }
}
