/*
 * Dashboard banner model read by Moshi from the displayName, imageURL, providerId and name keys,
 * each with a default. mHideGetStartedAction sits outside the constructor, so it is set after
 * construction.
 */
package com.drarivia.dashboard.model

import annotations.ContentModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@ContentModel
data class BannerContent(
    @Json(name = "displayName")
    val mDisplayName: String = "",

    @Json(name = "imageURL")
    val mImageUrl: String? = "",

    @Json(name = "providerId")
    val mProviderId: Long? = 0,

    @Json(name = "name")
    val mProviderName: String? = ""
) : DashboardContent() {

    var mHideGetStartedAction: Boolean = false
}
