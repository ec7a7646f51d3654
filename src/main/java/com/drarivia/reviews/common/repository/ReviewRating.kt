/*
 * Pairs a ServiceType with its Double rating; Serializable, so Java serialization can carry it.
 */
package com.drarivia.reviews.common.repository

import com.drarivia.sdk.caremodules.provider.ServiceType
import java.io.Serializable

data class ReviewRating(
    val serviceType: ServiceType,
    val rating: Double
) : Serializable
