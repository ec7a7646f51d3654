/*
 * Holds the reply to review setup: an optional providerId and a required list of ServiceType
 * values, read from the serviceIds key and stored as seekersList.
 */
package com.drarivia.reviews.common.repository

import com.drarivia.sdk.caremodules.provider.ServiceType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data
class SetupReview(@Json(name = "providerId")val providerId: Long?, @Json(name = "serviceIds")val seekersList: List<ServiceType>)
