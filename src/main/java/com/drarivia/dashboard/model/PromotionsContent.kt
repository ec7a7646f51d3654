/*
 * Describes the promotions dashboard module as a DashboardContent whose JSON "promotions" array
 * becomes mPromotionsList, with each entry read into a Promotion.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Promotion Dashboard Module
 */
@JsonClass(generateAdapter = true)
data class PromotionsContent(@Json(name = "promotions") val mPromotionsList: List<Promotion>) : DashboardContent() {

    @JsonClass(generateAdapter = true)
    data class Promotion(@Json(name = "imageURL") val mImageUrl: String,
                         @Json(name = "primaryLabel") val mPrimaryLabel: String,
                         @Json(name = "secondaryLabel") val mSecondaryLabel: String,
                         @Json(name = "destinationURL") val mDestinationUrl: String)

}
