/*
 * Pairs a service type with a flag saying whether reviewing is allowed for it.
 */
package com.drarivia.reviews.common.repository

import com.drarivia.sdk.caremodules.provider.ServiceType
import java.io.Serializable

data class CanReviewProvider(
    val serviceType: ServiceType,
    val canReview: Boolean
) : Serializable
