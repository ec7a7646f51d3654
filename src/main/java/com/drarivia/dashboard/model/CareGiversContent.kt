package com.drarivia.dashboard.model

import com.drarivia.sdk.caremodules.provider.ServiceType

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import annotations.DataModel

/**
 * Class which make up dashboard tab view widgets data content
 */
@JsonClass(generateAdapter = true)
data class CareGiversContent(
    @Json(name = "providerGroups")
    val mCareGiversGroupsList: MutableList<CareGiversGroup>
) : DashboardContent() {
    /**
     * One provider group of the dashboard content; groups sort by the declaration order of their
     * group type, not by name or size.
     */
    @JsonClass(generateAdapter = true)
    @DataModel
    data class CareGiversGroup(
        @Json(name = "group")
        val mGroup: CareGiversGroupType,
        @Json(name = "groupName")
        val mGroupName: String,
        @Json(name = "totalProviders")
        val mTotalProviders: Int?,
        @Json(name = "serviceId")
        val mServiceType: ServiceType?,
        @Json(name = "zipCode")
        val mZipCode: String?,
        @Json(name = "milesFromZipCode")
        val mMilesFromZipCode: Int?,
        @Json(name = "providers")
        val mCareGiversList: List<CareGiver> = emptyList(),
        @Json(name = "searchCriteria")
        val mSearchCriteria: SearchCriteria?
    ) : Comparable<CareGiversGroup> {
        /**
         * Compares this CareGiversGroup to the specified [other] value. Returns zero if this object is equal
         * to the specified other, a negative number if it's less than other, or a positive number
         * if it's greater than other.
         */
        override fun compareTo(other: CareGiversGroup): Int = mGroup.ordinal - other.mGroup.ordinal
    }

    /**
     * One provider entry inside a group; only the service type is required, every other field may
     * be absent or null in the payload.
     */
    @JsonClass(generateAdapter = true)
    @DataModel
    data class CareGiver(
        @Json(name = "providerId")
        val mProviderId: Long?,
        @Json(name = "serviceId")
        val mServiceType: ServiceType,
        @Json(name = "imageURL")
        val mImageUrl: String?,
        @Json(name = "rate")
        val mRate: String?,
        @Json(name = "displayName")
        val mDisplayName: String?,
        @Json(name = "yearsOfExperience")
        val mYearsOfExperience: Int?,
        @Json(name = "distance")
        val mDistance: Int?,
        @Json(name = "avgReviewRating")
        val mAverageReviewRating: Double?
    )

    /**
     * Search parameters echoed with a group; all values are kept as strings and the fields are
     * mutable, so equality and hash code change if they are reassigned.
     */
    @JsonClass(generateAdapter = true)
    data class SearchCriteria(
        @Json(name = "availabilityType")
        var availabilityType: String?,
        @Json(name = "radius")
        var radius: String?,
        @Json(name = "serviceId")
        var serviceId: String?,
        @Json(name = "zipCode")
        var zipCode: String?
    )
}
