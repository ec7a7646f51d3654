/*
 * Describes one review as decoded from JSON: who wrote it, the rating, comment and dates, the
 * response, helpfulness counts and the related service types.
 */
package com.drarivia.reviews.common.repository

import com.drarivia.sdk.caremodules.provider.ServiceType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.Date

/**
 * Every property is non-null and has no default, so Moshi's generated adapter rejects input where
 * any key is missing or null. The two Date fields need a Date adapter on the Moshi instance,
 * because Moshi's standard adapters do not include one. Java serialization of a Review also
 * serializes the serviceIds list and its ServiceType elements, so those must be serializable too.
 */
@JsonClass(generateAdapter = true)
data class Review(
    @Json(name = "reviewId")
    val reviewId: Long,
    @Json(name = "reviewerId")
    val reviewerId: Long,
    @Json(name = "memberType")
    val memberType: String,
    @Json(name = "memberSubType")
    val memberSubType: String,
    @Json(name = "memberSubscriptionType")
    val memberSubscriptionType: String,
    @Json(name = "imageURL")
    val imageURL: String,
    @Json(name = "displayName")
    val displayName: String,
    @Json(name = "rating")
    val rating: Int,
    @Json(name = "comment")
    val comment: String,
    @Json(name = "postDate")
    val postDate: Date,
    @Json(name = "relationship")
    val relationship: String,
    @Json(name = "response")
    val response: String,
    @Json(name = "responseTLM")
    val responseTLM: Date,
    @Json(name = "reviewRatingHoverText")
    val reviewRatingHoverText: String,
    @Json(name = "isHelpfulToSeekerCount")
    val isHelpfulToSeekerCount: Int,
    @Json(name = "wasHelpfulToMe")
    val wasHelpfulToMe: Boolean,
    @Json(name = "serviceIds")
    val serviceIds: List<ServiceType>,
): Serializable
